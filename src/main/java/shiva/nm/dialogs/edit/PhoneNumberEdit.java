/*
 * Restricts a text field to a phone number made of digits plus at most one dash and one kind of
 * whitespace separator. A separator may never come first or stand next to another separator. Typed
 * keys are screened in iskeyAllowed and deletions in isDeleteAllowed. maxNumReached counts digits
 * only, so separators do not use up the limit, and getExtraSpace widens the field to make room for
 * the two separators.
 */
package shiva.nm.dialogs.edit;

import java.awt.FontMetrics;

import shiva.nm.dialogs.locale.StringTable;

/**
Text field to accept phone number
*/

public class PhoneNumberEdit extends LimitedTextField {

    /**
     * Default limit.
     */
    private static final int maxNo = 16;

    public PhoneNumberEdit() {
	this("");
    }

    public PhoneNumberEdit(int max) {
	this("", max);
    }

    int maxDigits = maxNo;

    public PhoneNumberEdit(String number) {
	this(number, maxNo);
    }

    public PhoneNumberEdit(String number, int maxNum) {
	super (maxNum, number, PHONE, LEFT, SUNKEN);
    }

    public String GetNumber() {
	return getText();
    }

    // space for two separators
    protected int getExtraSpace() {
	FontMetrics fm = getFontMetrics(getFont());
	return fm.stringWidth(" -");
    }

    /**
     * A deletion is refused when it would leave two separators touching. The sign of num picks the
     * side: a positive num removes num characters after pos, so the character beyond them becomes
     * the new next neighbour; otherwise the character before pos+num becomes the new previous one.
     */
    protected boolean isDeleteAllowed(int num, int pos) {
	char cPrev = getPrevChar();
	char cNext = getNextChar();

	if (num > 0) {
	    if (pos + num < getText().length()) {
		cNext = getText().charAt(pos + num);
	    } else {
		cNext = 0;
	    }
	} else {
	    if (pos + num > 0) {
		cPrev = getText().charAt(pos + num - 1);
	    } else {
		cPrev = 0;
	    }
	}

	// Nothing is left after the deleted span, so cutting off the tail is always allowed.
	if (cNext == 0) 
	    return true;

	// Deleting up to the start is allowed only if a digit then leads, which keeps the rule that a
	// number starts with a digit.
	if (cPrev == 0) {
	    if (Character.isDigit(cNext))
		return true;
	    else
		return false;
	}

	if (!Character.isDigit(cPrev) &&
	    !Character.isDigit(cNext)) {
	    return false;
	} else {
	    return true;
	}
    }

    // count number of digits in the edit field
    protected boolean maxNumReached() {
	// Separators are skipped, so with the default limit of 16, "555-1234" counts as 7 digits, not
	// 8.
	int numDigits = 0;
	for (int i = 0; i < getText().length(); i++)
	    if (Character.isDigit(getText().charAt(i)))
		numDigits++;

	if (numDigits >= GetMaxNum())
	    return true;

	return false;

    }

    protected boolean iskeyAllowed(int key) {
	if (Character.isDigit((char)key))
	    return true;

	// number cannot start with non digit
	if (caretPos == 0) {
	    showStatus(StringTable.get("ID_STARTWITHDIGIT"));
	    return false;
	}

	if (key == '-' && getText().indexOf('-') != -1) {
	    showStatus(StringTable.get("ID_ONLYONEALLOWED"));
	    return false;
	}

	// lastIndexOf searches backward from caretPos, so a whitespace key is accepted only when a
	// dash lies at or before the caret.
	if (Character.isWhitespace((char)key) && getText().lastIndexOf('-', caretPos) == -1) {
	    showStatus(StringTable.get("ID_DASHFIRST"));
	    return false;
	}

	// A whitespace key is refused if that same character is already in the text.
	if (Character.isWhitespace((char)key) && getText().indexOf(key) != -1) {
	    showStatus(StringTable.get("ID_ONLYONEALLOWED"));
	    return false;
	}

	// no two separators in succession
	char cPrev = getPrevChar();
	char cNext = getNextChar();
	if (cPrev == '-' || cPrev == ' ' || cNext == '-' || cNext == ' ') {
	    showStatus(StringTable.get("ID_NOTTWOINSUCCESSION"));
	    return false;
	}

	if (key == '-' || Character.isWhitespace((char)key))
	    return true;

	showStatus(StringTable.get("ID_ILLEGALCHAR"));
	return false;
    }

}
