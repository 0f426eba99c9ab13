package shiva.nm.dialogs.controls;

import java.awt.Component;

import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.Tristate;

/**
 * This is the base class for <code>Components</code> that can be tristated
 */
public abstract class TSComponent extends Component implements Tristate,PrimitiveComponent {

    /** set This <code>TSComponent</code> tristate
     */
    public abstract void setTristate(boolean b);
    
    /** Check If this <code>TSComponent</code> is in tristate mode
     */
    public abstract boolean isTristate();
        
    /** Set This <code>TSComponent</code> Value according to the "p"
     */    
    public abstract void setValue(Primitive p) throws ClassCastException;
    
    /** Get This <code>TSComponent</code> Value and place it in "p"
     */
    public abstract void getValue(Primitive p)throws ClassCastException;
    
    /** Set This <code>TSComponent</code> Value according to the "p"
     */
    public abstract void setValue(Primitive p, Component c) throws ClassCastException;
    
    /** Set This <code>TSComponent</code> Value according to the "p"
     */  
    public abstract void setValue(Primitive p, Component[] tab) throws ClassCastException;

    /** Check if This <code>TSComponent</code> Value fits in "p" Value
     */    
    public abstract boolean checkValue(Primitive p);
    
    /** Put the given friends in disable mode
     */   
    public abstract void disableFriends(Component[] tab);
        
}
