// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * An editable single-line text widget: a container holding a java.awt.TextField, which does the
 * editing. Caret moves made by typing, keys or clicks are sent to the text cursor listeners.
 */
public class JCTextComponent extends JCComponent {

    private final TextField field = new TextField();
    private final Vector cursorListeners = new Vector();

    public JCTextComponent() {
        setLayout(new BorderLayout());
        add(field, BorderLayout.CENTER);
        Watcher w = new Watcher();
        field.addKeyListener(w);
        field.addMouseListener(w);
    }

    public void setText(String text) {
        field.setText(text);
    }

    public String getText() {
        return field.getText();
    }

    public void setColumns(int columns) {
        field.setColumns(columns);
        invalidate();
    }

    /** Colours the field interior. */
    public void setBackground(Color c) {
        super.setBackground(c);
        field.setBackground(c);
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        field.setForeground(c);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        field.setEnabled(b);
    }

    /** Adding a listener that is already registered changes nothing. */
    public void addTextCursorListener(JCTextCursorListener l) {
        if (!cursorListeners.contains(l)) {
            cursorListeners.addElement(l);
        }
    }

    public void removeTextCursorListener(JCTextCursorListener l) {
        cursorListeners.removeElement(l);
    }

    /**
     * Sends Begin then End to the listeners registered at each step, so a listener may remove
     * itself while being called.
     */
    private void fireCursorMove() {
        JCTextCursorEvent ev = new JCTextCursorEvent(this);
        Vector copy = (Vector) cursorListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((JCTextCursorListener) copy.elementAt(i)).textCursorMoveBegin(ev);
        }
        copy = (Vector) cursorListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((JCTextCursorListener) copy.elementAt(i)).textCursorMoveEnd(ev);
        }
    }

    /**
     * Notes the caret before each key or mouse event and compares it once the field has handled
     * the event; a difference is a caret move.
     */
    private class Watcher extends MouseAdapter implements KeyListener {

        private void check() {
            final int before = field.getCaretPosition();
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    if (field.getCaretPosition() != before) {
                        fireCursorMove();
                    }
                }
            });
        }

        public void keyPressed(KeyEvent e) {
            check();
        }

        public void keyTyped(KeyEvent e) {
            check();
        }

        public void keyReleased(KeyEvent e) {
        }

        public void mousePressed(MouseEvent e) {
            check();
        }

        public void mouseReleased(MouseEvent e) {
            check();
        }
    }
}
