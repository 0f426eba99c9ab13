package shiva.nm.dialogs.edit;

import java.awt.Component;
import java.awt.event.FocusEvent;

import shiva.nm.dialogs.locale.StringTable;

/** 
A text field that allows entering of positive integers (optional '-')
*/
public class NumberEdit extends LimitedTextField {
	int nMax;
	int nMin;
	Component parent;

	public NumberEdit(int nValue, int maxLen) {
		super(maxLen, new String(Integer.toString(nValue)), 
			NUMBER, LEFT, SUNKEN);
	}

	/**
	 * Bounds may be given as a negative range: nMin=10, nRange=-5 gives the limits 5..10 and a
	 * width of 2, the longer of "10" and "5".
	 */
	public NumberEdit(int nValue, int nMin, int nRange) {
		this(nValue, Math.max(Integer.toString(nMin).length(),
			Integer.toString(nMin+nRange).length()));
		nMax = Math.max(nMin, nMin+nRange);
		this.nMin = Math.min(nMin, nMin+nRange);
	}

	public NumberEdit(Component parent, int nValue, int nMin, int nRange) {
		this(nValue, Math.max(Integer.toString(nMin).length(),
			Integer.toString(nMin+nRange).length()));
		this.parent = parent;

		nMax = Math.max(nMin, nMin+nRange);
		this.nMin = Math.min(nMin, nMin+nRange);
	}

	public int GetMinimum() {
		return nMin;
	}
	public int GetRange() {
		return nMax - nMin;
	}

	public String	GetStrNumber() {
		return getText();
	}

	public int GetNumber() {
		int nValue = 0;

		try {
			nValue = Integer.parseInt(getText());
		} catch (NumberFormatException e) {
		}

		return nValue;
	}

	public void focusLost(FocusEvent evt) {
		if (GetStrNumber().length() == 0)
			undo();

		super.focusLost(evt);
	}

	/**
	 * Checks a key against the text as it would be with the key replacing the selection, so the
	 * test covers the final value.
	 */
	protected boolean iskeyAllowed(int key) {
		if (key == '-' && caretPos == 0 && nMin < 0)
			return true;

		// Once the text starts with '0', nothing more may be typed after it.
		if (caretPos > 0 && getText().length() > 0 && getText().charAt(0) == '0') {
			showStatus(StringTable.get("ID_LEADINGZERO"));
			return false;
		}

		if (!Character.isDigit((char)key)) {
			showStatus(StringTable.get("ID_ILLEGALCHAR"));
			return false;
		}

		// selStart and caretPos can be in either order, depending on which way the selection was
		// dragged.
		int start = Math.min(selStart, caretPos);
		int end = Math.max(selStart, caretPos);

		String strBeg = new String(start == 0 ? "" : getText().substring(0, start));
		String strEnd = new String(end == getText().length() ? "" : getText().substring(end));	

		strBeg = new StringBuffer(strBeg).append((char)key).append(strEnd).toString();

		// A digit typed in front of a '-' makes no number and is refused like any other character.
		int nValue;
		try {
			nValue = Integer.parseInt(strBeg);
		} catch (NumberFormatException e) {
			showStatus(StringTable.get("ID_ILLEGALCHAR"));
			return false;
		}

		// More digits only make a number larger, or smaller below zero, so a partial number is
		// checked against the one bound that typing on cannot bring it back within. Nothing may
		// follow a leading 0, so a 0 must meet both bounds.
		if (nValue == 0 ? nMin <= 0 && 0 <= nMax : nValue > 0 ? nValue <= nMax : nMin <= nValue)
			return true;

		showStatus(new StringBuffer(String.valueOf(StringTable.get("ID_VALUEOUTOFRANGE"))).append(": ").
			append(Integer.toString(nValue)).append(" (").append(Integer.toString(nMin)).
			append("-").append(Integer.toString(nMax)).append(")").toString());
		return false;
	}
}
