// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package symantec.itools.awt.util.spinner;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

/**
 * Two arrow buttons. Pressing one sends an ActionEvent with the command "increment" or
 * "decrement"; with notify-while-pressed on, it is sent again every delay milliseconds while the
 * button is held.
 */
public class SpinButtonPanel extends Panel {

    private ActionListener listener;
    private boolean notifyWhilePressed;
    private int delay = 100;

    /** Stacks the arrows (up above down) when vertical, else puts them side by side. */
    protected SpinButtonPanel(boolean vertical) {
        setLayout(vertical ? new GridLayout(2, 1) : new GridLayout(1, 2));
        if (vertical) {
            add(new Arrow(Arrow.UP, "increment"));
            add(new Arrow(Arrow.DOWN, "decrement"));
        } else {
            add(new Arrow(Arrow.LEFT, "decrement"));
            add(new Arrow(Arrow.RIGHT, "increment"));
        }
    }

    public void addActionListener(ActionListener l) {
        listener = AWTEventMulticaster.add(listener, l);
    }

    public void setNotifyWhilePressed(boolean b) throws PropertyVetoException {
        notifyWhilePressed = b;
    }

    public boolean isNotifyWhilePressed() {
        return notifyWhilePressed;
    }

    /** Sets the repeat interval, in milliseconds. */
    public void setDelay(int ms) throws PropertyVetoException {
        delay = ms;
    }

    public int getDelay() {
        return delay;
    }

    private void fire(String command) {
        ActionListener l = listener;
        if (l != null) {
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        }
    }

    /** One arrow button. */
    private class Arrow extends Canvas implements ActionListener {

        static final int UP = 0;
        static final int DOWN = 1;
        static final int LEFT = 2;
        static final int RIGHT = 3;

        private final int direction;
        private final String command;
        private final javax.swing.Timer repeater = new javax.swing.Timer(100, this);
        private boolean pressed;

        Arrow(int direction, String command) {
            this.direction = direction;
            this.command = command;
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    if (SpinButtonPanel.this.isEnabled() && isEnabled()) {
                        pressed = true;
                        repaint();
                        fire(command);
                        if (notifyWhilePressed) {
                            repeater.setInitialDelay(delay);
                            repeater.setDelay(delay);
                            repeater.start();
                        }
                    }
                }

                public void mouseReleased(MouseEvent e) {
                    release();
                }

                public void mouseExited(MouseEvent e) {
                    release();
                }
            });
        }

        /** A repeat while held. */
        public void actionPerformed(ActionEvent e) {
            fire(command);
        }

        private void release() {
            repeater.stop();
            pressed = false;
            repaint();
        }

        public Dimension getPreferredSize() {
            return direction <= DOWN ? new Dimension(16, 11) : new Dimension(14, 20);
        }

        public void paint(Graphics g) {
            int w = getSize().width;
            int h = getSize().height;
            g.setColor(SystemColor.control);
            g.fill3DRect(0, 0, w, h, !pressed);
            int cx = w / 2;
            int cy = h / 2;
            int s = Math.max(2, Math.min(w, h) / 4);
            int[] xs;
            int[] ys;
            if (direction == UP) {
                xs = new int[] {cx - s, cx + s + 1, cx};
                ys = new int[] {cy + s / 2 + 1, cy + s / 2 + 1, cy - s / 2 - 1};
            } else if (direction == DOWN) {
                xs = new int[] {cx - s, cx + s + 1, cx};
                ys = new int[] {cy - s / 2, cy - s / 2, cy + s / 2 + 2};
            } else if (direction == LEFT) {
                xs = new int[] {cx + s / 2 + 1, cx + s / 2 + 1, cx - s / 2 - 1};
                ys = new int[] {cy - s, cy + s + 1, cy};
            } else {
                xs = new int[] {cx - s / 2, cx - s / 2, cx + s / 2 + 2};
                ys = new int[] {cy - s, cy + s + 1, cy};
            }
            g.setColor(SpinButtonPanel.this.isEnabled() ? Color.black : Color.gray);
            g.fillPolygon(xs, ys, 3);
        }
    }
}
