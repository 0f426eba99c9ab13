package shiva.nm.dialogs.controls;

import java.awt.event.MouseEvent;

import shiva.nm.dialogs.edit.HexEdit;
import shiva.nm.primitives.Tristate;

/**
 * HexEdit supporting the "Tristate" mode.
 *
 */
public class TSHexEdit
   extends HexEdit
   implements Tristate
{
    /**
     * Package-private; this flag alone decides isTristate, apart from the background color.
     */
    boolean triState= false;

    /**
     * Creation of a TSHexEdit object with default settings.
     */
    public TSHexEdit()
    {
        super();

        setBackGroundColour(java.awt.Color.white);  
    }

    /**
     * Creation of a TSHexEdit object with the max elements allowed.
     * @param maxNum the maximum number of element
     */
    public TSHexEdit(int maxNum)
    {
        super(maxNum);

        setBackGroundColour(java.awt.Color.white);
    }

    /**
     * Creation of a TSHexEdit object with the max elements allowed
     * and the given text
     * @param maxNum the maximum number of element
     * @param text the text given to the HexEdit 
     */
    public TSHexEdit(int maxNum, String text)
    {
        super(maxNum,text);

        setBackGroundColour(java.awt.Color.white);
    }
    /**
     * Use of a different BackGroud to comunicate the tristate
     * mode to the user
     */
    public void setTristate()
    {
        // Sets the background and flag again even if tristate is already on.
        setBackGroundColour(java.awt.Color.yellow);
        triState= true;
    }
    /**
     * Use of a BackGroud to comunicate the unset Tristate
     * mode to the user
     */
    public void unsetTristate()
    {
        // Resets the background only when tristate was on, so repeated calls leave the color
        // unchanged.
        if(triState==true)
        {
            setBackGroundColour(java.awt.Color.white);
            triState=false;
        }
    }
    /**
     * Check the value "b" to set or unset tristate
     */
    public void setTristate(boolean b)
    {
        if(b)
            setTristate();
        else
            unsetTristate();
    }
    /**
     * Is the component in tristate or not
     */
    public boolean isTristate()
    {
        if(triState==true)
            return true;
        else
            return false;
    }    
    /**
     * Unset the tristate when selected by mouse
     */
    public void mousePressed(MouseEvent mouseEvent)
    {
        if(triState)
        {
            // Tristate is cleared before the base class handles the click, so editing begins from
            // the normal state.
            unsetTristate();
            
        }
        super.mousePressed(mouseEvent);
    }
}
