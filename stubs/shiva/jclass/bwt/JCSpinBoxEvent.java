// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.util.EventObject;

/**
 * A spin of a JCSpinBox, which is the source.
 */
public class JCSpinBoxEvent extends EventObject {

    public JCSpinBoxEvent(Object source) {
        super(source);
    }
}
