/*
 * A limited-length text field that can show an indeterminate (tristate) value and leaves that
 * state once the user moves the caret. setTristate paints it yellow, saves the caret position and
 * turns on focus and mouse events. The key and mouse handlers compare the caret with that saved
 * position and call unsetTristate when it differs. unsetTristate restores white, turns those
 * events off and notifies the single listener set through addTristateListener.
 */
package shiva.nm.dialogs.controls;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import shiva.nm.primitives.Tristate;

public class TSLtdTextField extends LtdTextField implements Tristate {
	int lastCursorPosition;
	boolean triState = false;
	/**
	 * Set on focus gain so that the click which gave focus only records the new caret position
	 * instead of counting as a move.
	 */
	boolean postFocus = false;
	ActionListener tristateCheck;

	public TSLtdTextField(int fldWidth, int maxLength) {
		this(fldWidth, maxLength, null, true);
	}

	public TSLtdTextField(int fldWidth, char[] allow, boolean AllowSpace) {
		super(fldWidth, allow, AllowSpace);
	}

	public TSLtdTextField(int fldWidth, int maxLength, char[] allow,
		boolean AllowSpace) {
		super(fldWidth, maxLength, allow, AllowSpace);
	}

	public TSLtdTextField(int fldWidth, int maxLength, char startRange,
		char endRange, boolean AllowSpace)
		throws IllegalArgumentException {
		super(fldWidth, maxLength, startRange, endRange, AllowSpace);
	}

	public void setTristate() {
		setBackground(Color.yellow);
		lastCursorPosition = getCaretPosition();
		triState = true;
		// Enabling these events makes processFocusEvent and processMouseEvent run even when no
		// listeners are registered.
		enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
	}

	public void unsetTristate() {
		if (triState) {
			setBackground(Color.white);
			triState = false;
			disableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);

			if (tristateCheck != null)
				tristateCheck
					.actionPerformed(
						new ActionEvent(
							this,
							ActionEvent.ACTION_PERFORMED,
							"UnsetTristate"));

		}
	}

	public void setTristate(boolean ts) {
		if (ts)
			setTristate();
		else
			unsetTristate();
	}

	public boolean isTristate() {
		return triState;
	}

	public void processKeyEvent(KeyEvent ev) {
		super.processKeyEvent(ev);
		int currentPosition = getCaretPosition();
		// Any key that shifts the caret counts as an edit, e.g. typing a character that moves it
		// from 0 to 1.
		if (currentPosition != lastCursorPosition)
			unsetTristate();
		postFocus = false;
	}

	public void processMouseEvent(MouseEvent ev) {
		int currentPosition = getCaretPosition();
		if (ev.getID() == MouseEvent.MOUSE_RELEASED
			&& currentPosition != lastCursorPosition
			&& !postFocus)
			unsetTristate();
		if (postFocus) {
			lastCursorPosition = currentPosition;
			postFocus = false;
		}
		super.processMouseEvent(ev);
	}

	public void processFocusEvent(FocusEvent ev) {
		getCaretPosition();
		if (ev.getID() == FocusEvent.FOCUS_GAINED)
			postFocus = true;
		super.processFocusEvent(ev);
	}

	public void addTristateListener(ActionListener l) {
		tristateCheck = l;
	}
}
