// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package symantec.itools.awt.util.spinner;

/**
 * Spin buttons stacked, the up (increment) arrow above the down (decrement) one.
 */
public class VerticalSpinButtonPanel extends SpinButtonPanel {

    public VerticalSpinButtonPanel() {
        super(true);
    }
}
