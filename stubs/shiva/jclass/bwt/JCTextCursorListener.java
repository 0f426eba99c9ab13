// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.util.EventListener;

/**
 * Told when the caret of a JCTextComponent moves; Begin is sent before End for each move.
 */
public interface JCTextCursorListener extends EventListener {

    public void textCursorMoveBegin(JCTextCursorEvent ev);

    public void textCursorMoveEnd(JCTextCursorEvent ev);
}
