// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A labelled check box or radio button. States are 0 off, 1 on and 2 tristate; indicator 1 draws
 * a check box and indicator 2 a round radio indicator. A user click goes through setState(int),
 * from 1 to 0 and from 0 or 2 to 1 (a checked member of a JCCheckboxGroup stays on), and then
 * tells the item listeners.
 */
public class JCCheckbox extends JCLabel implements JCItemSelectable {

    private static final int BOX = 13;

    protected int state;

    private int indicator = 1;
    private final JCCheckboxGroup group;
    private final Vector itemListeners = new Vector();

    public JCCheckbox() {
        this(null);
    }

    public JCCheckbox(Object label) {
        this(label, 0, null);
    }

    /** The group may be null. */
    public JCCheckbox(Object label, int state, JCCheckboxGroup group) {
        super(label);
        this.group = group;
        this.state = state;
        if (group != null && state == 1) {
            group.select(this);
        }
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (isEnabled()) {
                    userClick();
                }
            }
        });
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
        repaint();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (group != null && state == 1) {
            group.select(this);
        }
        this.state = state;
        repaint();
    }

    public void addItemListener(JCItemListener l) {
        if (!itemListeners.contains(l)) {
            itemListeners.addElement(l);
        }
    }

    private void userClick() {
        setState(state == 1 && group == null ? 0 : 1);
        JCItemEvent ev = new JCItemEvent(this,
            getState() == 1 ? JCItemEvent.SELECTED : JCItemEvent.DESELECTED);
        Vector copy = (Vector) itemListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((JCItemListener) copy.elementAt(i)).itemStateChanged(ev);
        }
    }

    public Dimension getPreferredSize() {
        return labelSize(BOX + 6);
    }

    public void paint(Graphics g) {
        drawIndicator(g);
        drawLabel(g, BOX + 6);
    }

    /**
     * Draws only the indicator for the current state; a null Graphics (not yet shown) asks for a
     * repaint instead.
     */
    protected void drawIndicator(Graphics g) {
        if (g == null) {
            repaint();
            return;
        }
        int x = 2;
        int y = (getSize().height - BOX) / 2;
        Color face = isEnabled() ? Color.white : getBackground();
        Color mark = isEnabled() ? Color.black : Color.gray;
        if (indicator == 2) {
            g.setColor(state == 2 ? Color.lightGray : face);
            g.fillOval(x, y, BOX - 1, BOX - 1);
            g.setColor(Color.darkGray);
            g.drawOval(x, y, BOX - 1, BOX - 1);
            if (state != 0) {
                g.setColor(state == 2 ? Color.gray : mark);
                g.fillOval(x + 3, y + 3, BOX - 6, BOX - 6);
            }
        } else {
            g.setColor(face);
            g.fillRect(x, y, BOX - 1, BOX - 1);
            g.setColor(Color.darkGray);
            g.drawRect(x, y, BOX - 1, BOX - 1);
            g.setColor(state == 2 ? Color.gray : mark);
            if (state == 2) {
                g.fillRect(x + 3, y + 3, BOX - 6, BOX - 6);
            } else if (state == 1) {
                for (int d = 0; d < 2; d++) {
                    g.drawLine(x + 3, y + 5 + d, x + 5, y + 7 + d);
                    g.drawLine(x + 5, y + 7 + d, x + 9, y + 3 + d);
                }
            }
        }
    }
}
