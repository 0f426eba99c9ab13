/*
 * A titled group panel whose title is a tristate checkbox; the checkbox state enables or disables
 * the panel's other child components through greyOut. On the first greyOut call the children's
 * enabled flags are recorded, and later checks restore those flags, while an unchecked box
 * disables every child. Bool and EnabledDisabled primitives are mapped to and from the checkbox
 * state, and paint draws an etched border with the checkbox sitting over its top edge.
 */
package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

import joltz.GroupPanel;

import shiva.jclass.bwt.JCItemEvent;
import shiva.jclass.bwt.JCItemListener;
import shiva.nm.dialogs.utils.CheckBoxPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.EnabledDisabled;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.Tristate;

public class TSCheckBoxPanel extends GroupPanel implements JCItemListener, Tristate, PrimitiveComponent, CheckBoxPanel  {

	/**
	 * These values are passed to cb.setState and compared with cb.getState, so they must match the
	 * checkbox's own state codes.
	 */
	public static final int   OFF = 0,
	                          ON  = 1,
				              INDETERMINATE = 2;
	private String        title;
	private TSCheckbox    cb;
	private boolean       intelligence = true;
	/**
	 * The snapshot is taken once, on the first greyOut call while intelligence is on; index 0 is
	 * never set because every loop starts at 1.
	 */
	private boolean []    compStates;
	private static    int THK = 2;

	public TSCheckBoxPanel(String title, boolean cb_state) {
		super(title);

		this.title = title;
		cb = new TSCheckbox(title);
		cb.setState(cb_state);
		cb.addItemListener(this);

		add(cb);
	}

	public void setState(boolean cb_state) {
		if(cb_state)	cb.setState(ON);
		else			cb.setState(OFF);

		greyOut();
	}

	public boolean getState()  { return isTrue(); }
	/**
	 * INDETERMINATE counts as true here; only OFF gives false.
	 */
	public boolean isTrue()	{
		if(cb.getState() == OFF)
			return false;
		else
			return true;
	}

	public void setTristate() {
		cb.setTristate();
		greyOut();
	}
	public void setTristate(boolean b)	{
		if(b) setTristate();
		else {
			cb.setTristate(false);
			greyOut();
		}
	}
	public boolean isTristate()	{
		if(cb.getState() == INDETERMINATE)
			return true;
		else
			return false;		
	}

	public void intOff() { intelligence = false; }
	public void intOn()  { intelligence = true; }

	/**
	 * Example: children A (enabled) and B (disabled) at the first call. Unchecking disables both;
	 * checking again enables A only, because B's recorded flag is false. With intelligence off,
	 * nothing is changed.
	 */
	void greyOut() {

		if(intelligence) {
			Panel p = this;

			if(compStates == null) {
				compStates = new boolean [p.getComponentCount()];

				for(int n=1; n<p.getComponentCount(); n++)
					compStates[n] = p.getComponent(n).isEnabled();
			}

			if(cb.isTrue()) {
				for(int n=1; n<p.getComponentCount(); n++)
				if(compStates[n])
					p.getComponent(n).setEnabled(true); 
				else
					p.getComponent(n).setEnabled(false);
			}
			else {
				for(int n=1; n<p.getComponentCount(); n++)
					p.getComponent(n).setEnabled(false);
			}
		}
	}

	void cb_action(JCItemEvent event) {
		greyOut();
	}

	/**
	 * The top inset makes room for the checkbox title (height plus ascent plus THK); every other
	 * side is THK + 3, which is 5.
	 */
	public Insets getInsets() {
		int   extra  = THK + 3;
		FontMetrics fm = getFontMetrics(getFont());

		return new Insets( fm.getHeight() + fm.getAscent() + THK, extra, extra, extra);
	}

	/**
	 * y is half the title height, so the border line runs through the middle of the checkbox row.
	 * Two rectangles offset by one pixel, in light and dark colours that swap with raised, give
	 * the etched look. The checkbox is re-placed on every paint, and its area is filled with the
	 * background so the border does not show behind it.
	 */
	public void paint(Graphics g) {

		boolean raised = super.isRaised();
		FontMetrics fm = g.getFontMetrics();

		Color light = getBackground().brighter().brighter().brighter();
		Color dark = getBackground().darker().darker().darker();
		int y;

		y =  (fm.getHeight() + fm.getAscent()) / 2;


		int w = getSize().width -2;
		int h = getSize().height - 2 - y;

		Color c1 = raised ? light : dark;
		Color c2 = raised ? dark : light;

		g.setColor(c1);
		g.drawRect(0, y, w, h);

		g.setColor(c2);
		g.drawRect(1, y + 1, w, h);

		// textured rectangle for field name
		int cb_w = fm.stringWidth(new StringBuffer(title).append("XXXXXX").toString());
		int cb_x = 5;
		int cb_y = 0;
		int cb_h = fm.getHeight() + fm.getAscent() + THK;

		cb.setBounds(cb_x, cb_y, cb_w, cb_h);
		
		g.setColor(getBackground());
		g.fillRect(cb_x, 0, cb_w, cb_h);

	}

	public void addNotify() {
		super.addNotify();
	}

	public void itemStateChanged(JCItemEvent e) {
		cb_action(e);
	}
	
	public TSCheckbox getCheckBox() { return cb; }

/***********************************  PrimitiveComponent ******************************************/

    public void setValue(Primitive p, Component[] cArray)
    throws ClassCastException
    {
        // Bool is tested before EnabledDisabled; any other type, null included, ends in the
        // ClassCastException.
        if(p instanceof Bool) {
            setValue((Bool) p, cArray);
            return;
        }
        if(p instanceof EnabledDisabled) {
            setValue((EnabledDisabled) p, cArray);
            return;
        }
        throw new ClassCastException("This Primitive type (" + p + ") is not supported.");
    }
    
    public void setValue(Primitive p, Component c)
    throws ClassCastException
    {
        Component[] cArray = {c};
        setValue(p, cArray);
    }
    
    public void setValue(Primitive p)
    throws ClassCastException
    {
        Component[] cArray = new Component[0];
        setValue(p, cArray);
    }

    public void getValue(Primitive p)
    throws ClassCastException
    {
        if(p instanceof Bool) {
            getValue((Bool) p);
            return;
        }
        if(p instanceof EnabledDisabled) {
            getValue((EnabledDisabled) p);
            return;
        }
        throw new ClassCastException("This Primitive type (" + p + ") is not supported.");
    }

    public void setValue(Bool cBool)
    {
        Component[] cArray = new Component[0];
        setValue(cBool, cArray);
    }
    
    public void setValue(Bool cBool, Component c2)
    {
        Component[] cArray = {c2};
        setValue(cBool, cArray);
    }

    public void setValue(Bool cBool, Component cArray[])
    {
        // A null primitive unchecks the box and disables both the panel and the friends. Otherwise
        // the plain state is set first and setTristate runs after it, so the indeterminate state
        // is not overwritten.
        if(cBool == null) {
            setState(false);
            setEnabled(false);
            disableFriends(cArray);
        }
        else {
            setState(cBool.isTrue());
            if(cBool.isTristate())
                setTristate();
        }
    }
    
    public void setValue(EnabledDisabled ed)
    {
        Component[] cArray = new Component[0];
        setValue(ed, cArray);
    }
    
    public void setValue(EnabledDisabled ed, Component c2)
    {
        Component[] cArray = {c2};
        setValue(ed, cArray);
    }

    public void setValue(EnabledDisabled ed, Component[] cArray)
    {
        if(ed == null) {
            setState(false);
            setEnabled(false);
            disableFriends(cArray);
        }
        else {
            setState(ed.isTrue());
            if(ed.isTristate())
                setTristate();
        }
    }
    
    public void getValue(Bool cBool)
    {
        if(cBool == null) return;
                
        // When the box is indeterminate, the primitive is left unchanged.
        if(!isTristate()) {
            cBool.setTristate(false);
            cBool.setValue(getState());
        }
    }

    public void getValue(EnabledDisabled ed)
    {
        if(ed == null) return;
        
        if(!isTristate()) {
            ed.setTristate(false);
            ed.setValue(getState());
        }
    }

    public boolean checkValue(Primitive p)
    {
        // Do NOT care about this option
        // for now.
        return true;
    }
    
    /**
     * A null array is ignored; otherwise every element is disabled.
     */
    public void disableFriends(Component cArray[])
    {
        int i = 0;
        
        if(cArray != null) 
            for(; i<cArray.length;)
                cArray[i++].setEnabled(false);
    }
}
