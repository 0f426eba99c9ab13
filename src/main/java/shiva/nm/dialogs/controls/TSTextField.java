/*
 * A text field with a white background that can be switched into a tristate look, with a yellow
 * background. Turning tristate on registers the field as its own text-cursor listener, so the
 * first cursor move starts textCursorMoveBegin, which clears the state. The triState flag is what
 * lets unsetTristate and isTristate know whether the look and listener are currently applied.
 */
package shiva.nm.dialogs.controls;

import java.awt.Color;

import shiva.jclass.bwt.JCComponent;
import shiva.jclass.bwt.JCTextComponent;
import shiva.jclass.bwt.JCTextCursorEvent;
import shiva.jclass.bwt.JCTextCursorListener;
import shiva.jclass.bwt.JCTextField;
import shiva.nm.primitives.Tristate;

//---------------
// Tristate Text Field.

public class TSTextField extends JCTextField implements 
		JCTextCursorListener, Tristate
{
	/**
	 * True only between setTristate and the next unsetTristate; unsetTristate checks it before
	 * touching the background or listener.
	 */
	boolean triState 		= false;
	
	// --------------------------------------------------------
	// Constructors
	// --------------------------------------------------------

	public TSTextField() 
	{
		super();
		
		setBackground(Color.white);
	}

	// --------------------------------------------------------

	public TSTextField(int cols) 
	{
		// No explicit super call here, so the no-argument JCTextField constructor runs first and
		// the column count is applied afterwards.
		setColumns(cols);
		
		setBackground(Color.white);
	}

	// --------------------------------------------------------

	public TSTextField(String text) 
	{
		super(text);
		
		setBackground(Color.white);
	}

	// --------------------------------------------------------

	public TSTextField(String text, int cols) 
	{
		super(text, cols);
		
		setBackground(Color.white);
	}
		
	//===================================================================
	// TSTextField
	//===================================================================

	// Sets the tristate for this field.

    public void setTristate()
    {
		// Change this field, so that it looks tristate.

	    setBackground(Color.yellow);
		// Listening to our own cursor is what ends tristate as soon as the user moves into or
		// edits the field.
		addTextCursorListener(this);
		triState = true;
	}
	
	//-------------------------------------------------------------------

	// Sets the tristate for this field.

	public void setTristate(boolean ts)
	{
		if(ts)
			setTristate();
		else
			unsetTristate();
	}

	//-------------------------------------------------------------------

	// Unsets tristate for this field.

    public void unsetTristate()
    {
		// Change this field, so that it no longer looks tristate.

		if(triState)
		{
			setBackground(Color.white);
			// Removing the listener stops later cursor moves from calling unsetTristate again once
			// the field is back to normal.
			removeTextCursorListener(this);
			triState = false;
		}
	}
	
	//-------------------------------------------------------------------

	// Returns whether this field is in tristate .

	public boolean isTristate()
	{
		if(triState)
			return(true);
		else
			return(false);
	}
	
	//===================================================================
	// JCTextCursorListener interface.
	//===================================================================

    public void textCursorMoveBegin(JCTextCursorEvent ev) 
    {
    	// Any cursor movement counts as the user taking ownership of the value, so the tristate
    	// look is dropped before the move completes.
    	unsetTristate();
    }

	//-------------------------------------------------------------------

    public void textCursorMoveEnd(JCTextCursorEvent ev) 
    {
    }

	//===================================================================

}
