// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws shadow frames.
 */
public class Shadow {

    private static final int IN = 3;

    private Shadow() {
    }

    /**
     * Draws a frame of the given thickness round x, y, w, h. Type IN (3) is sunken: the top and
     * left edges take the dark colour and the bottom and right the light one; any other type is
     * raised, with the colours swapped.
     */
    public static void draw(Graphics gc, int type, int thickness, int x, int y, int w, int h,
                            Color light, Color dark) {
        Color topLeft = type == IN ? dark : light;
        Color bottomRight = type == IN ? light : dark;
        for (int i = 0; i < thickness; i++) {
            int r = x + w - 1 - i;
            int b = y + h - 1 - i;
            gc.setColor(topLeft);
            gc.drawLine(x + i, y + i, r, y + i);
            gc.drawLine(x + i, y + i, x + i, b);
            gc.setColor(bottomRight);
            gc.drawLine(x + i, b, r, b);
            gc.drawLine(r, y + i, r, b);
        }
    }
}
