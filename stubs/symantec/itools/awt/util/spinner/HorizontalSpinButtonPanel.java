// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package symantec.itools.awt.util.spinner;

/**
 * Spin buttons side by side, the left (decrement) arrow before the right (increment) one.
 */
public class HorizontalSpinButtonPanel extends SpinButtonPanel {

    public HorizontalSpinButtonPanel() {
        super(false);
    }
}
