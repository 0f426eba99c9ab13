/*
 * A numeric editor that can show an indeterminate (tristate) value, painted yellow, and returns to
 * white when the user presses the mouse on it.
 */
package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import shiva.nm.dialogs.edit.NumberEdit;
import shiva.nm.primitives.Tristate;

public class TSNumberEdit extends NumberEdit implements Tristate
{	boolean triState=false;
	public TSNumberEdit(int nMax, int nDigits) {
		// Starts at nMax with a minimum of 0, so the third argument, the span, equals nMax.
		super(nMax,0,nMax);
		setMaxNum(nDigits);
		setBackGroundColour(Color.white);
	}
	public TSNumberEdit(int nValue, int nMin,int nMax) {
		// The base class is given the span nMax-nMin rather than the maximum, e.g. a range of 10
		// to 50 passes 40.
		super(nValue,nMin,nMax-nMin);
		setBackGroundColour(Color.white);
	}
	public TSNumberEdit(Component parent, int nValue, int nMin,int nMax) {
		super(parent,nValue,nMin,nMax-nMin);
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
