// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.util.EventObject;

/**
 * A caret move in a JCTextComponent, which is the source.
 */
public class JCTextCursorEvent extends EventObject {

    public JCTextCursorEvent(Object source) {
        super(source);
    }
}
