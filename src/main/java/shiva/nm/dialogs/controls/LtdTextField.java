package shiva.nm.dialogs.controls;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * A TextField that refuses typed characters past its maximum length, and characters outside its
 * allowed list or range. A space is accepted only when spaces are allowed. Text set through
 * setText is never checked.
 */
public class LtdTextField extends TextField {

	/** Maximum number of characters; 0 means no limit. */
	protected int maxLength;
	/** Allowed characters; null means any (unless a range is set). */
	protected char[] allowed;
	/**
	 * Only the range constructor sets this. allowed is then null, and the range alone decides.
	 */
	protected boolean useRange = false;
	protected char startRange;
	protected char endRange;
	protected boolean allowSpace;

	public LtdTextField(int fldWidth, char[] allow, boolean AllowSpace) {
		this(fldWidth, 0, allow, AllowSpace);
	}

	/**
	 * @param fldWidth   visible width in columns
	 * @param maxLength  maximum number of characters, 0 for no limit
	 * @param allow      allowed characters, null for any
	 */
	public LtdTextField(int fldWidth, int maxLength, char[] allow, boolean AllowSpace) {
		super(fldWidth);
		this.maxLength = maxLength;
		this.allowed = allow;
		this.allowSpace = AllowSpace;
		// processKeyEvent is called only with key events enabled (or a key listener added)
		enableEvents(AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Accepts only characters from startRange to endRange, both included.
	 * @throws IllegalArgumentException when startRange comes after endRange
	 */
	public LtdTextField(int fldWidth, int maxLength, char startRange, char endRange, boolean AllowSpace)
		throws IllegalArgumentException {
		this(fldWidth, maxLength, null, AllowSpace);
		// Checked after this(...), which must come first in a constructor.
		if (startRange > endRange)
			throw new IllegalArgumentException("start of range after its end: " + startRange + " > " + endRange);
		this.useRange = true;
		this.startRange = startRange;
		this.endRange = endRange;
	}

	/**
	 * Sets the maximum number of characters. Text already in the field is kept, even if longer.
	 */
	public void setMaxSize(int maxChars) {
		// 0 or less removes the limit.
		maxLength = maxChars;
	}

	/**
	 * Consumes a typed character that is not allowed, or that would make the text too long
	 * (typing over a selection replaces it). Control characters such as Backspace pass.
	 */
	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_TYPED) {
			char ch = e.getKeyChar();
			// Undefined and control characters always pass, so Backspace and similar editing keys
			// are never blocked by the limits.
			if (ch != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(ch)
				&& (!isCharAllowed(ch) || isFull()))
				e.consume();
		}
		// super is called even for a consumed event, so key listeners still receive it.
		super.processKeyEvent(e);
	}

	protected boolean isCharAllowed(char ch) {
		// Space is decided before the range and the list, so a range or list that includes ' '
		// does not admit it when allowSpace is false.
		if (ch == ' ')
			return allowSpace;
		if (useRange)
			return startRange <= ch && ch <= endRange;
		if (allowed == null)
			return true;
		for (int i = 0; i < allowed.length; i++) {
			if (allowed[i] == ch)
				return true;
		}
		return false;
	}

	private boolean isFull() {
		if (maxLength <= 0)
			return false;
		// Typed text replaces the selection. With a maximum of 5 and "abcde" holding two selected
		// characters, 5 - 2 = 3 is below 5, so typing is accepted.
		int selected = getSelectionEnd() - getSelectionStart();
		return getText().length() - selected >= maxLength;
	}
}
