// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A one-line label showing the text of its label object.
 */
public class JCLabel extends JCComponent {

    protected Object label;

    public JCLabel(Object label) {
        this.label = label;
    }

    public Object getLabel() {
        return label;
    }

    /** The font in use, or the default dialog font before one is inherited. */
    protected FontMetrics metrics() {
        Font f = getFont();
        return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
    }

    public Dimension getPreferredSize() {
        return labelSize(0);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /** Size of the label text plus a margin, with room for a leading part of the given width. */
    protected Dimension labelSize(int lead) {
        FontMetrics fm = metrics();
        int w = label == null ? 0 : fm.stringWidth(label.toString());
        return new Dimension(lead + w + 4, Math.max(fm.getHeight(), 13) + 4);
    }

    public void paint(Graphics g) {
        drawLabel(g, 2);
    }

    /** Draws the label text from x, centred vertically, in grey while disabled. */
    protected void drawLabel(Graphics g, int x) {
        if (label == null) {
            return;
        }
        FontMetrics fm = g.getFontMetrics();
        int y = (getSize().height - fm.getHeight()) / 2 + fm.getAscent();
        g.setColor(isEnabled() ? getForeground() : Color.gray);
        g.drawString(label.toString(), x, y);
    }
}
