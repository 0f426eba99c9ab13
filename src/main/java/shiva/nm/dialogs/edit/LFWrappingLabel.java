package shiva.nm.dialogs.edit;

import java.awt.FontMetrics;
import java.util.Vector;

/**
 * A WrappingLabel that also starts a new line at each line feed; an empty line between two line
 * feeds is kept.
 */
public class LFWrappingLabel extends WrappingLabel {

	public LFWrappingLabel(String text) {
		super(text);
	}

	protected Vector getLines(FontMetrics fm, int width) {
		Vector lines = new Vector();
		int begin = 0;
		int end;
		// Each line feed ends a paragraph, and each paragraph is wrapped on its own.
		while ((end = text.indexOf('\n', begin)) != -1) {
			addParagraph(text.substring(begin, end), fm, width, lines);
			begin = end + 1;
		}
		// The text after the last line feed is always added, so a trailing line feed gives an
		// empty last line.
		addParagraph(text.substring(begin), fm, width, lines);
		return lines;
	}

	private void addParagraph(String par, FontMetrics fm, int width, Vector lines) {
		int before = lines.size();
		wrap(par, fm, width, lines);
		// wrap adds nothing for an empty or blank paragraph, so an empty line is added to keep the
		// line feed's line.
		if (lines.size() == before)
			lines.addElement("");
	}
}
