package shiva.nm.dialogs.edit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws the two-pixel 3D borders of the edit controls, in shades of the component's background.
 */
public final class ControlGraphics {

	private ControlGraphics() {
	}

	/**
	 * Thickness of the borders drawn here, on each side.
	 */
	public static int BorderWidth() {
		// Two one-pixel rings, drawn by drawBorder.
		return 2;
	}

	public static void SunkenBorder(Component c, Graphics g, Rectangle r) {
		drawBorder(c, g, r, false);
	}

	public static void RaisedBorder(Component c, Graphics g, Rectangle r) {
		drawBorder(c, g, r, true);
	}

	/**
	 * Frames the whole component with a sunken border, through a Graphics of its own.
	 */
	public static void SunkenBorder(Component c) {
		Graphics g = c.getGraphics();
		// getGraphics returns null while the component is not displayable; nothing is drawn then.
		if (g == null)
			return;
		try {
			SunkenBorder(c, g, new Rectangle(0, 0, c.getSize().width, c.getSize().height));
		} finally {
			// This Graphics was obtained here, so it is released here.
			g.dispose();
		}
	}

	private static void drawBorder(Component c, Graphics g, Rectangle r, boolean raised) {
		// Without a background the shades come from light grey.
		Color bg = c.getBackground() != null ? c.getBackground() : Color.lightGray;
		Color light = bg.brighter();
		Color shadow = bg.darker();
		Color darkShadow = shadow.darker();

		// Outer ring
		frame(g, r.x, r.y, r.width, r.height, raised ? light : shadow, raised ? darkShadow : light);
		// Inner ring
		frame(g, r.x + 1, r.y + 1, r.width - 2, r.height - 2, raised ? bg : darkShadow,
			raised ? shadow : bg);
	}

	/**
	 * Draws a one-pixel frame: top and left in topLeft, bottom and right in bottomRight.
	 */
	private static void frame(Graphics g, int x, int y, int w, int h, Color topLeft, Color bottomRight) {
		g.setColor(topLeft);
		// Top and left stop one pixel short of the far corners, which the bottom and right lines
		// draw. For w = 10 the top line runs to x + 8 and the right line is at x + 9.
		g.drawLine(x, y, x + w - 2, y);
		g.drawLine(x, y, x, y + h - 2);
		g.setColor(bottomRight);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
	}
}
