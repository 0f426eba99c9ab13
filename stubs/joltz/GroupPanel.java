// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package joltz;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel that paints its title in a frame round its children. The title is painted, not a child,
 * so the panel starts with no components.
 */
public class GroupPanel extends Panel {

    /** Whether the frame is drawn raised rather than sunken. */
    protected boolean raised;

    private final String title;

    public GroupPanel(String title) {
        this.title = title;
    }

    public boolean isRaised() {
        return raised;
    }

    public Insets getInsets() {
        Font f = getFont();
        FontMetrics fm = getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
        return new Insets(fm.getHeight() + 4, 8, 8, 8);
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int y = fm.getHeight() / 2;
        int w = getSize().width - 2;
        int h = getSize().height - 2 - y;
        Color light = getBackground().brighter();
        Color dark = getBackground().darker();
        g.setColor(raised ? light : dark);
        g.drawRect(0, y, w, h);
        g.setColor(raised ? dark : light);
        g.drawRect(1, y + 1, w, h);
        if (title != null && title.length() > 0) {
            int tw = fm.stringWidth(title);
            g.setColor(getBackground());
            g.fillRect(6, 0, tw + 4, fm.getHeight());
            g.setColor(isEnabled() ? getForeground() : Color.gray);
            g.drawString(title, 8, fm.getAscent());
        }
        super.paint(g);
    }
}
