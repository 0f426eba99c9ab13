/*
 * A phone number editor that can show an indeterminate (tristate) value. setTristate paints it
 * yellow and sets a flag, and unsetTristate restores white only if the flag was set. Every
 * constructor starts it white, and a mouse press clears the tristate before the base class handles
 * the press.
 */
package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.event.MouseEvent;

import shiva.nm.dialogs.edit.PhoneNumberEdit;
import shiva.nm.primitives.Tristate;

public class TSPhoneNumberEdit extends PhoneNumberEdit implements Tristate
{	boolean triState=false;
	public TSPhoneNumberEdit() {
		super();
		setBackGroundColour(Color.white);
	}
	public TSPhoneNumberEdit(int max) {
		super(max);
		setBackGroundColour(Color.white);
	}
	public TSPhoneNumberEdit(String dialString) {
		super(dialString);
		setBackGroundColour(Color.white);
	}
	public TSPhoneNumberEdit(String dialString, int max) {
		super(dialString,max);
		setBackGroundColour(Color.white);
	}
	public void setTristate() {
		setBackGroundColour(Color.yellow);
		triState=true;
	}
	public void unsetTristate() {
		if(triState) {
			setBackGroundColour(Color.white);
			triState=false;
		}
	}
	public void setTristate(boolean ts) {
		if(ts) setTristate();
		else unsetTristate();
	}
	public boolean isTristate() {
		if(triState) return true;
		return false;
	}
	   public void mousePressed(MouseEvent me) {
		   if(triState) unsetTristate();
		   super.mousePressed(me);
	   }

}
