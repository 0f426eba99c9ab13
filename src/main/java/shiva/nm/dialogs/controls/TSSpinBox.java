/*
 * An integer spin box whose text field can show an indeterminate (tristate) value. setTristate
 * paints the field yellow and registers the box as its own spin and text-cursor listener, so the
 * first spin or caret move calls unsetTristate. unsetTristate restores the saved colours and
 * removes both listeners. While tristated, paintInterior draws only a shadowed frame and
 * checkValue rejects the value. The min and max fields mirror the base class limits so that
 * checkValue and setLimits can use them.
 */
package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.Graphics;

import shiva.jclass.bwt.JCSpinBox;
import shiva.jclass.bwt.JCSpinBoxEvent;
import shiva.jclass.bwt.JCSpinBoxListener;
import shiva.jclass.bwt.JCTextCursorEvent;
import shiva.jclass.bwt.JCTextCursorListener;
import shiva.jclass.bwt.Shadow;
import shiva.nm.primitives.IntLimits;
import shiva.nm.primitives.Tristate;

public class TSSpinBox extends JCSpinBox implements JCSpinBoxListener, JCTextCursorListener, Tristate
{	int min, max;
	int ncols=6;
	boolean triState=false;
	/**
	 * Colours captured by setBgFg after each constructor sets the white background; unsetTristate
	 * restores them.
	 */
	Color bg,fg;
	public TSSpinBox() {
		super();
        super.getTextField().setBackground(Color.white);
        setBgFg();
	}
	public TSSpinBox(int numcols) {
		super(numcols);
		super.getTextField().setBackground(Color.white);
		setBgFg();
	}
	public TSSpinBox(int min,int max,int inc,int initValue) {
		setMinimum(min);
		setMaximum(max);
		setIncrement(inc);
		setIntValue(initValue);
		super.getTextField().setBackground(Color.white);
		setBgFg();

	}
	public TSSpinBox(int numcols,int min,int max,int inc,int initValue) {
		super(numcols);
		setMinimum(min);
		setMaximum(max);
		setIncrement(inc);
		setIntValue(initValue);
		super.getTextField().setBackground(Color.white);
		setBgFg();
	}
	private void setBgFg() {
		bg=super.getTextField().getBackground();
		fg=super.getTextField().getForeground();
	}
	public void setMinimum(int newMin) {
		min=newMin;
        super.setMinimum(newMin);
	}

	/**
    *
    * Set this JCSpinBox's maximum selectable value.
    */
   public void setMaximum( int newMax ) {

   		max=newMax;
    	super.setMaximum( newMax );

    }
    public void setTristate() {
    	// The guard keeps the listeners from being registered twice.
    	if(!triState) {
    		super.getTextField().setBackground(Color.yellow);
    		addSpinBoxListener(this);
    		this.getTextField().addTextCursorListener( this );
    		triState=true;
    	}

    }
    public void unsetTristate() {
    	if(triState) {
    		super.getTextField().setBackground(bg);
    		super.getTextField().setForeground(fg);
    		removeSpinBoxListener(this);
    		this.getTextField().removeTextCursorListener( this );
    		triState=false;
    	}
    }
    public boolean isTristate() {
    	if(triState) return true;
    	return false;
    }
    public void setTristate(boolean b) {
    	if(b) setTristate();
    	else unsetTristate();
    }

    public void setValue(int val) {
    	setIntValue(val);
    }
	public void setLimits(IntLimits limits ) {
		setMaximum(limits.high);
		// The column count fits the longer of the two bounds written as text, e.g. -100 to 50
		// gives 4 columns for "-100".
		setMinimum(limits.low);
		this.text.setColumns( Math.max(
					Integer.toString( min ).length(),
					Integer.toString( max ).length()));
	}
	public boolean checkValue() {
        if(triState) return false;
		int i;
		try {
			// Text that is not an integer, including empty text, is treated as invalid.
			i=Integer.valueOf(this.getTextField().getText()).intValue();
	    } catch( NumberFormatException ne) {
	        return false;
	    }

	    // The range is inclusive: with limits 1 to 10, the value 10 is accepted and written back
	    // through setIntValue, while 11 is rejected.
	    if(i>=min && i<=max) {
	    	setValue(i);
	    	return true;
	    }
	    else return false;
	}

	public void spinBoxChangeBegin( JCSpinBoxEvent ev ) {
		unsetTristate();
		System.out.println(ev);
		System.out.println("integer max is "+Integer.MAX_VALUE);

	}
	public void spinBoxChangeEnd( JCSpinBoxEvent ev ) {
		System.out.println(ev);
	}

	public void textCursorMoveBegin( JCTextCursorEvent ev ) {
		unsetTristate();
	}
	public void textCursorMoveEnd( JCTextCursorEvent ev ) {
	}
	public void paintInterior( Graphics gc)
        {
            // Clearing the whole area and drawing only the shadow leaves the value unpainted while
            // the box is tristated.
            if(triState) {
            	gc.clearRect(0,0,getSize().width,getSize().height);
            	Shadow.draw(gc, 3, super.shadow, 0, 0, getSize().width, getSize().height, bg, fg);
            }
            else {
                super.paintInterior(gc);
            }
    	}
    public synchronized void setEnabled( boolean flag) {
    	if(flag) {
    		// Returning when the box is already in the requested state keeps repeated calls from
    		// re-enabling the arrows and repainting.
    		if(isEnabled())
            	return;
        	getTextField().setEnabled(true);
        	super.setEnabled(true);
        	enableArrowButtons();
            repaint();
        }
        else {
        	if(!isEnabled())
           		return;
        	// The arrow buttons and the text field are disabled one by one before the box itself.
        	getIncrementArrow().setEnabled(false);
            getDecrementArrow().setEnabled(false);
            getTextField().setEnabled(false);
            super.setEnabled(false);
            repaint();
       }
	}
}
