package shiva.nm.dialogs.controls;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;

/**
 * One text cell of a GridPanel, aligned within its column and optionally underlined.
 */
public class TableCell {

	/** Alignments, the same values as java.awt.Label's. */
	public static final int LEFT = Label.LEFT;
	public static final int CENTER = Label.CENTER;
	public static final int RIGHT = Label.RIGHT;

	/** Space kept between the text and the column edge. */
	protected static final int INDENT = 2;

	protected String text;
	protected int align = LEFT;
	protected boolean underlined = false;

	public TableCell(String text) {
		// Null becomes "", so measuring and drawing never meet null.
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}

	/**
	 * Width of the text alone; the grid adds the indentation.
	 */
	public int calcWidth(FontMetrics fm) {
		return fm.stringWidth(text);
	}

	/**
	 * Draws the text in the cell whose top-left corner is x, y, in the current colour of g.
	 */
	public void drawCell(Graphics g, FontMetrics fm, int x, int y, int colWidth, int rowHeight) {
		int w = fm.stringWidth(text);
		int tx;
		// Centring ignores INDENT. A 30-pixel text in a 50-pixel column starts at x + 10; a text
		// wider than the column starts left of x.
		if (align == CENTER)
			tx = x + (colWidth - w) / 2;
		else if (align == RIGHT)
			tx = x + colWidth - w - INDENT;
		else
			tx = x + INDENT;
		// Centres the line box vertically. With rowHeight 20, height 14 and ascent 11 the baseline
		// is at y + 3 + 11 = y + 14.
		int ty = y + (rowHeight - fm.getHeight()) / 2 + fm.getAscent();
		g.setFont(fm.getFont());
		g.drawString(text, tx, ty);
		if (underlined)
			g.drawLine(tx, ty + 1, tx + w, ty + 1);
	}
}
