/*
 * Paints a 2×2 GridPanel on screen, captures it with the Robot and reads its pixels. It checks the
 * preferred size, right and left alignment in the second column, the underline on one cell, and
 * that a new font changes the preferred height.
 */
package shiva.nm.dialogs.controls;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;

public class GridPanelTest {
    @After
    public void tearDown() {
        Ui.closeAll();
    }


    /**
     * A pixel counts as dark when its blue byte, the low byte of the RGB value, is below 128; with
     * black text on white this follows the text.
     */
    private static boolean dark(BufferedImage im, int x, int y) {
        return (im.getRGB(x, y) & 0xff) < 128;
    }

    // J11: cells set by position and alias are painted aligned and underlined; the size follows the font
    @Test
    public void paintsCells() {
        GridPanel g = new GridPanel(2, 2);
        g.setCell(0, 0, "Speed");
        g.setCell(1, 0, "9600", TableCell.RIGHT, "speed");
        g.setCell(0, 1, "Mode");
        g.setCell(1, 1, "x", "mode");
        g.setCellText("mode", "synchronous");
        g.setCellUnderlined(0, 1, true);
        Font f = new Font(Font.MONOSPACED, Font.PLAIN, 14);
        g.setFont(f);
        g.setForeground(Color.black);
        g.setBackground(Color.white);
        Ui.show(g);
        // Waits until the panel has built its offscreen image, taken here as proof that it has
        // painted once.
        Ui.await(() -> g.offscreen != null);
        Ui.idle();
        FontMetrics fm = g.getFontMetrics(f);
        // Each column is its widest text plus 5 and each row the font height plus 2; at 8 px per
        // character, c0 = 40 + 5 = 45 and w = 45 + 88 + 5 = 138.
        int h = fm.getHeight(), c0 = fm.stringWidth("Speed") + 5, w = c0 + fm.stringWidth("synchronous") + 5;
        assertEquals(new Dimension(w, (h + 2) * 2), g.getPreferredSize());
        BufferedImage im = Ui.robot().createScreenCapture(new Rectangle(g.getLocationOnScreen(), g.getSize()));
        int right = -1, left = w;
        // Scans only the second column: row 0 for the rightmost dark pixel of "9600", row 1
        // (shifted by h) for the leftmost of "synchronous".
        for (int x = c0; x < w; x++)
            for (int y = 0; y < h; y++) {
                if (dark(im, x, y))
                    right = x;
                if (dark(im, x, y + h))
                    left = Math.min(left, x);
            }
        assertTrue("9600 right-aligned: " + right, right >= w - 6 && right < w - 2);
        assertTrue("synchronous left-aligned: " + left, left >= c0 + 2 && left <= c0 + 4);
        for (int x = 2; x < 2 + fm.stringWidth("Mode"); x++)
            assertTrue("underline at " + x, dark(im, x, h + fm.getAscent() + 1));
        assertFalse(dark(im, 2, fm.getAscent() + 1));
        Font big = new Font(Font.MONOSPACED, Font.PLAIN, 24);
        // Runs on the event thread and returns only when done, so the size read next already
        // reflects the new font.
        Ui.edt(() -> g.setFont(big));
        assertEquals("height from the new font", (g.getFontMetrics(big).getHeight() + 2) * 2,
            g.getPreferredSize().height);
    }
}
