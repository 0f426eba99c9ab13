/*
 * A radio button that adds a third, indeterminate state (TRI) to on and off. When it belongs to a
 * TSRadioButtonGroup, setState routes through the group, which turns the other buttons off, and
 * then redraws the indicator directly; without a group it defers to the base class. setTristate
 * saves the current state so that setTristate(false) can restore it.
 */
package shiva.nm.dialogs.controls;

import java.awt.Graphics;

import shiva.jclass.bwt.JCCheckbox;
import shiva.jclass.bwt.JCCheckboxGroup;
import shiva.nm.primitives.Tristate;

public class TSRadioButton
	extends JCCheckbox
	implements Tristate
{
	/**
	 * Only meaningful after setTristate has run; restoring before any tristate yields the default
	 * 0, which is OFF.
	 */
	private int stateBeforeTS;

	//~ Static fields/initializers *****************************************

	public static final int ON    = 1;
	public static final int OFF   = 0;
	public static final int TRI   = 2;

	//~ Instance fields ****************************************************

	TSRadioButtonGroup	radioGroup;

	//~ Constructors *******************************************************

	public TSRadioButton() {
		super();
		// round radio-style indicator
		setIndicator( 2 );
	}

	public TSRadioButton( Object label ) {
		super( label );
		setIndicator( 2 );
	}

	public TSRadioButton( Object label, int state, JCCheckboxGroup group ) {
		super( label, state, group );
		setIndicator( 2 );

		if( state == TRI ) {
			setTristate();
		} else {
			setState( state );
		}
	}

	public TSRadioButton( Object label, int state, TSRadioButtonGroup group )
	{
		super( label );
		setIndicator( 2 );
		radioGroup = group;
		radioGroup.add( this );

		if( state == TRI ) {
			setTristate();
		} else {
			setState( state );
		}
	}

	//~ Methods ************************************************************

	public void setRadioGroup(TSRadioButtonGroup group) {
		radioGroup = group;
	}

	public void setState(boolean on) {
		if(on)
			setState(ON);
		else setState(OFF);

	}

	public synchronized void setState( int state ) {
		if( radioGroup!=null){
			if(state==ON)
				radioGroup.setCurrent( this );
			else if((radioGroup.getCurrent()==this) &&  state!=TRI)
				state=ON;
			super.state = state;
			// The graphics context may be null before the button is displayed, so it is disposed
			// only when one was obtained.
			Graphics g = getGraphics();
			drawIndicator( g);
			if( g != null)
				g.dispose();
		}
		else super.setState(state);
	}
	public boolean isTrue() {
		if(getState() == OFF)
			return false;
		else return true;
	}
	public void setTristate() {
			stateBeforeTS = getState();
			setState(TRI);
	}
	public void setTristate(boolean ts) {
			if(ts) setTristate();
			else setState(stateBeforeTS);
	}
	public boolean isTristate() {
			if(getState() == TRI ) return true;
			return false;
	}
	public synchronized void setEnabled(boolean flag) {
			if(flag) {
				super.setEnabled(true);
				repaint();
			}
			else {
				  super.setEnabled(false);
				  repaint();
			}
	}

}
