// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * An integer field with increment and decrement arrows inside a sunken frame. Each spin tells the
 * spin box listeners Begin (the value still the old one), sets the new value, then tells them End.
 * Spins stop at the minimum and maximum.
 */
public class JCSpinBox extends JCComponent {

    private static final int ARROW_WIDTH = 14;

    /** Thickness of the frame. */
    protected int shadow = 2;

    /** The text field showing the value. */
    protected JCTextField text = new JCTextField();

    private int minimum = Integer.MIN_VALUE;
    private int maximum = Integer.MAX_VALUE;
    private int increment = 1;
    private int value;
    private final Arrow up = new Arrow(true);
    private final Arrow down = new Arrow(false);
    private final Vector spinListeners = new Vector();

    public JCSpinBox() {
        this(6);
    }

    public JCSpinBox(int numColumns) {
        setLayout(null);
        text.setColumns(numColumns);
        text.setText(Integer.toString(value));
        add(text);
        add(up);
        add(down);
    }

    public JCTextField getTextField() {
        return text;
    }

    public void setMinimum(int min) {
        minimum = min;
    }

    public void setMaximum(int max) {
        maximum = max;
    }

    public void setIncrement(int inc) {
        increment = inc;
    }

    /** Sets the value and shows it in the field. */
    public void setIntValue(int v) {
        value = v;
        text.setText(Integer.toString(v));
    }

    /** The value typed in the field, or the last value set when the text is not a number. */
    public int getIntValue() {
        try {
            return Integer.parseInt(text.getText().trim());
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The field text. */
    public String getValue() {
        return text.getText();
    }

    public void addSpinBoxListener(JCSpinBoxListener l) {
        if (!spinListeners.contains(l)) {
            spinListeners.addElement(l);
        }
    }

    public void removeSpinBoxListener(JCSpinBoxListener l) {
        spinListeners.removeElement(l);
    }

    public Component getIncrementArrow() {
        return up;
    }

    public Component getDecrementArrow() {
        return down;
    }

    /** Enables both arrows again. */
    protected void enableArrowButtons() {
        up.setEnabled(true);
        down.setEnabled(true);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        text.setEnabled(b);
        up.setEnabled(b);
        down.setEnabled(b);
    }

    private void spin(int delta) {
        JCSpinBoxEvent ev = new JCSpinBoxEvent(this);
        Vector copy = (Vector) spinListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((JCSpinBoxListener) copy.elementAt(i)).spinBoxChangeBegin(ev);
        }
        long next = (long) getIntValue() + delta;
        setIntValue((int) Math.max(minimum, Math.min(maximum, next)));
        copy = (Vector) spinListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((JCSpinBoxListener) copy.elementAt(i)).spinBoxChangeEnd(ev);
        }
    }

    public Insets getInsets() {
        return new Insets(shadow, shadow, shadow, shadow);
    }

    public Dimension getPreferredSize() {
        Dimension d = text.getPreferredSize();
        return new Dimension(d.width + ARROW_WIDTH + 2 * shadow, d.height + 2 * shadow);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void doLayout() {
        int w = getSize().width - 2 * shadow;
        int h = getSize().height - 2 * shadow;
        text.setBounds(shadow, shadow, w - ARROW_WIDTH, h);
        up.setBounds(shadow + w - ARROW_WIDTH, shadow, ARROW_WIDTH, h / 2);
        down.setBounds(shadow + w - ARROW_WIDTH, shadow + h / 2, ARROW_WIDTH, h - h / 2);
    }

    public void paint(Graphics g) {
        paintInterior(g);
    }

    /** Paints the spin box's own area, which is the frame round the field and arrows. */
    public void paintInterior(Graphics gc) {
        Color bg = getBackground();
        Shadow.draw(gc, 3, shadow, 0, 0, getSize().width, getSize().height,
                    bg.brighter(), bg.darker());
    }

    /**
     * An arrow that spins once when pressed and then repeatedly while held.
     */
    private class Arrow extends Canvas implements ActionListener {

        private final boolean isUp;
        private final javax.swing.Timer repeater = new javax.swing.Timer(80, this);
        private boolean pressed;

        Arrow(boolean isUp) {
            this.isUp = isUp;
            repeater.setInitialDelay(400);
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    if (isEnabled()) {
                        pressed = true;
                        repaint();
                        actionPerformed(null);
                        repeater.start();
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

        /** One spin, from the press or from the repeat timer. */
        public void actionPerformed(ActionEvent e) {
            spin(isUp ? increment : -increment);
        }

        private void release() {
            repeater.stop();
            pressed = false;
            repaint();
        }

        public void setEnabled(boolean b) {
            super.setEnabled(b);
            if (!b) {
                release();
            }
            repaint();
        }

        public void paint(Graphics g) {
            int w = getSize().width;
            int h = getSize().height;
            Color bg = JCSpinBox.this.getBackground();
            g.setColor(bg);
            g.fillRect(0, 0, w, h);
            Shadow.draw(g, pressed ? 3 : 0, 1, 0, 0, w, h, bg.brighter(), bg.darker());
            int cx = w / 2;
            int cy = h / 2;
            int s = Math.max(2, Math.min(w, h) / 4);
            int[] xs = {cx - s, cx + s + 1, cx};
            int[] ys = isUp ? new int[] {cy + s / 2 + 1, cy + s / 2 + 1, cy - s / 2 - 1}
                            : new int[] {cy - s / 2, cy - s / 2, cy + s / 2 + 2};
            g.setColor(isEnabled() ? Color.black : Color.gray);
            g.fillPolygon(xs, ys, 3);
        }
    }
}
