// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

/**
 * Keeps at most one of its JCCheckboxes checked.
 */
public class JCCheckboxGroup {

    private JCCheckbox current;

    /** Makes box the checked member and turns the previous one off. */
    void select(JCCheckbox box) {
        JCCheckbox old = current;
        current = box;
        if (old != null && old != box) {
            old.setState(0);
        }
    }
}
