package shiva.nm.dialogs.edit;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/**
 * An inner field of <code>IPEdit</code>.
 */

class IPField extends LimitedTextField {
	//	---------------- Variables ----------------

	/** The maximum number in the range that may be entered in the IPField. */
	int nMax;

	/** The minimum number in the range that may be entered in the IPField. */
	int nMin;

	//	---------------- References ----------------

	IPEdit parent;

	//	---------------- Constructors ----------------

	private IPField (int nValue, int maxLen) {
		// The last three arguments are passed to LimitedTextField as they stand.
		super (maxLen, new String (Integer.toString (nValue)), NUMBER, LEFT, SUNKEN);
		// Tab must reach IPEdit's key check, which moves to the next field, instead of AWT's
		// focus traversal.
		setFocusTraversalKeysEnabled (false);
	}

	/**
	 * Constructs a Text field with the specified range of values.
	 * @param parent the owning <code>IPEdit</code>
	 * @param nValue the original value
	 * @param nMin the minimum value allowed in the field
	 * @param nRange the allowed range
	 */
	public IPField (IPEdit parent, int nValue, int nMin, int nRange) {
		// The maximum length is the longer of the two ends. For 0 to 255 it is 3, so no fourth
		// digit can be typed.
		this (nValue, Math.max (Integer.toString (nMin).length (), Integer.toString (nMin + nRange).length ()));
		// The ends are ordered here, so a negative nRange still gives nMin no greater than nMax.
		nMax = Math.max (nMin, nMin + nRange);
		this.nMin = Math.min (nMin, nMin + nRange);
		this.parent = parent;
	}

	//	---------------- Exposed Methods ----------------

	/**
	 * Returns the minimum value of this <code>IPField</code>'s range of values .
	 * @return The minimum of the range
	 */
	public int GetMinimum () {
		return nMin;
	}

	/**
	 * Returns the range of values of this <code>IPField</code>.
	 * @return The range
	 */
	public int GetRange () {
		return nMax - nMin;
	}

	/**
	 * Returns the value of the field as a string.
	 * If the field is blank, the minimum value for the field is returned.
	 *
	 * @return A string containing the value of the field
	 */
	public String GetStrNumber () {
		// A blank field reads as its minimum, so an address built from the fields never has an
		// empty part.
		return getText ().length () > 0 ? getText () : Integer.toString (nMin);
	}

	/**
	 * Gets the value of the field as an integer.
	 * If the field is blank, the minimum value for the field is returned.
	 *
	 * @return The value of the field
	 */
	public int GetNumber () {
		int nValue = nMin;
		try {
			// Blank or non-numeric text throws here, and the value stays nMin.
			nValue = Integer.parseInt (getText ());
		} catch (NumberFormatException e) {
			;
		}
		return nValue;
	}

	/**
	 * Sets the value of the field as an integer.
	 * @param n The new value
	 * @return true unless <code>n</code> is not in the range of this <code>IPField</code>
	 */
	public boolean SetNumber (int n) {
		// Out-of-range values leave the text unchanged, which lets IPEdit put back all four fields
		// together.
		if (n < nMin || n > nMax) {
			return false;
		}
		setText (Integer.toString (n));
		return true;
	}

	//	---------------- Internal Methods ----------------

	/**
	 * Restores the previous text if the field is left empty.
	 */
	public void focusLost (FocusEvent evt) {
		// The text itself is checked, as GetStrNumber reads blank text as nMin.
		if (getText ().length () == 0) {
			undo ();
		}
		super.focusLost (evt);
	}

	/**
	 * Gets the caret position.
	 * @return the caret position
	 */
	public int getCaretPos () {
		return caretPos;
	}

	/**
	 * Gets the selection start.
	 * @return the selection start
	 */
	public int getSelStart () {
		return selStart;
	}

	/**
	 * Move caret to the field to the left.
	 *
	 * @param bSelecting true if in select mode (shift key down), false if not in select mode
	 * @return false if the Parent allows the caret to leave the field,
	 * else true if we handle the caret move
	 */
	protected boolean moveUnder (boolean bSelecting) {
		if (bSelecting) {
			// While selecting, the move is left to the text field so that the selection is
			// extended instead.
			return false;
		} else {
			return parent.tabLeft (this);
		}
	}

	/**
	 * Move caret to the field to the right.
	 *
	 * @param bSelecting true if in select mode (shift key down), false if not in select mode
	 * @return false if the Parent allows the caret to leave the field,
	 * else true if we handle the caret move
	 */
	protected boolean moveOver (boolean bSelecting) {
		if (bSelecting) {
			return false;
		} else {
			return parent.tabRight (this);
		}
	}

	/**
	 * Shift+Tab goes back a field, and out of the control from the first field.
	 */
	public void keyPressed (KeyEvent evt) {
		if (evt.getKeyCode () == KeyEvent.VK_TAB && evt.isShiftDown ()) {
			if (!parent.tabLeft (this)) {
				transferFocusBackward ();
			}
			return;
		}
		super.keyPressed (evt);
	}

	/**
	 * Determine if the the key press is allowed.
	 *
	 * @param key the key code of the key press
	 * @return true if the key press is allowed, else false
	 */
	protected boolean iskeyAllowed (int key) {
		return parent.iskeyAllowed (this, key);
	}
}
