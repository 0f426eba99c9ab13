// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.util.EventObject;

/**
 * Sent after the user changed a widget's state; the source is the widget.
 */
public class JCItemEvent extends EventObject {

    public static final int SELECTED = 1;
    public static final int DESELECTED = 2;

    private final int stateChange;

    public JCItemEvent(Object source, int stateChange) {
        super(source);
        this.stateChange = stateChange;
    }

    /** SELECTED when the widget became selected (checked), else DESELECTED. */
    public int getStateChange() {
        return stateChange;
    }
}
