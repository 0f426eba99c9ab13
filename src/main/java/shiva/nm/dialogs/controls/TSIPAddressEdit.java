/*
 * An IP address editor that can show an indeterminate (tristate) value. setTristate paints it
 * yellow and sets a flag, and unsetTristate restores white only when that flag is set. The
 * component registers itself as its own focus listener, so gaining focus clears the tristate
 * before the user edits.
 */
package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import shiva.nm.dialogs.edit.IPAddressEdit;
import shiva.nm.primitives.Tristate;

public class TSIPAddressEdit extends IPAddressEdit implements FocusListener,Tristate
{	boolean triState=false;
	public TSIPAddressEdit() {
		super();
		setBackGroundColour(Color.white);
		addFocusListener(this);
	}
	public TSIPAddressEdit(String initIP,String maskIP) {
		super(initIP,maskIP);
		setBackGroundColour(Color.white);
		addFocusListener(this);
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
	   public void setTristate(boolean ts)
	   {
		   if(ts) setTristate();
		   else	unsetTristate();
	   }
	   public boolean isTristate() {
		   if(triState) return true;
		   return false;
	   }
	   public void focusLost(FocusEvent fe) {

	   }
	   public void focusGained(FocusEvent fe) {
		   if(triState) unsetTristate();
	   }

}
