package shiva.nm.dialogs.edit;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A label that word-wraps its text to its width. Line feeds count as spaces. The text is drawn
 * inside the insets, greyed when disabled.
 */
public class WrappingLabel extends Canvas {

	/** Width the preferred size wraps to before the label has been laid out. */
	protected static final int PREFERRED_WRAP = 300;

	protected String text;
	protected Insets insets = new Insets(0, 0, 0, 0);

	public WrappingLabel(String text) {
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		// invalidate makes the layout ask for the preferred size again, since the text's line
		// count may have changed.
		invalidate();
		repaint();
	}

	public void setInsets(Insets insets) {
		// Cloned so later changes to the caller's Insets do not reach the label.
		this.insets = insets == null ? new Insets(0, 0, 0, 0) : (Insets) insets.clone();
		invalidate();
		repaint();
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		repaint();
	}

	/**
	 * Splits the text into lines no wider than width; a word wider than that gets a line of its
	 * own.
	 */
	protected Vector getLines(FontMetrics fm, int width) {
		Vector lines = new Vector();
		wrap(text, fm, width, lines);
		return lines;
	}

	/**
	 * Appends the wrapped lines of one paragraph; an empty paragraph gives no line.
	 */
	protected void wrap(String par, FontMetrics fm, int width, Vector lines) {
		// The default delimiters include space, tab and line feed, so line feeds act as spaces and
		// runs of blanks collapse.
		StringTokenizer words = new StringTokenizer(par);
		String line = null;
		while (words.hasMoreTokens()) {
			String word = words.nextToken();
			if (line == null)
				line = word;
			else if (fm.stringWidth(line + " " + word) <= width)
				line = line + " " + word;
			else {
				lines.addElement(line);
				line = word;
			}
		}
		if (line != null)
			lines.addElement(line);
	}

	private FontMetrics metrics() {
		Font f = getFont();
		// getFont can return null before the label has a font or a parent; a 12-point Dialog font
		// is used then.
		return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
	}

	public void paint(Graphics g) {
		FontMetrics fm = metrics();
		// Wraps to the width inside the insets. A width of zero or less puts each word on its own
		// line.
		Vector lines = getLines(fm, getSize().width - insets.left - insets.right);
		g.setFont(fm.getFont());
		// Drawn grey when disabled, whatever the foreground.
		g.setColor(isEnabled() ? getForeground() : Color.gray);
		int y = insets.top + fm.getAscent();
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), insets.left, y);
			y += fm.getHeight();
		}
	}

	/**
	 * The text wrapped to at most PREFERRED_WRAP pixels, plus the insets.
	 */
	public Dimension getPreferredSize() {
		FontMetrics fm = metrics();
		// The size counts lines wrapped at PREFERRED_WRAP. At another actual width, paint may draw
		// more or fewer lines than this height holds.
		Vector lines = getLines(fm, PREFERRED_WRAP);
		int width = 0;
		for (int i = 0; i < lines.size(); i++)
			width = Math.max(width, fm.stringWidth((String) lines.elementAt(i)));
		return new Dimension(width + insets.left + insets.right,
			lines.size() * fm.getHeight() + insets.top + insets.bottom);
	}

	public Dimension getMinimumSize() {
		// The minimum equals the preferred size, so layouts do not shrink the label below it.
		return getPreferredSize();
	}
}
