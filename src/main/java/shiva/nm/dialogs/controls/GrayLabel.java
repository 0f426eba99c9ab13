package shiva.nm.dialogs.controls;

import java.awt.Label;

/**
 * A label placed beside a driven component; like any AWT label its text is drawn greyed while it
 * is disabled.
 */
public class GrayLabel extends Label {

	/**
	 * Behaves as a plain Label with this text.
	 */
	public GrayLabel(String text) {
		super(text);
	}
}
