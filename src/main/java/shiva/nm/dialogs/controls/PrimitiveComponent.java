package shiva.nm.dialogs.controls;

import java.awt.Component;

import shiva.nm.primitives.Primitive;

/**
 * Binds an AWT control to a Primitive value; implementations throw ClassCastException for
 * Primitive types they don't handle.
 */
public interface PrimitiveComponent  {

	/** Sets the AWT component to the value held in a NM Primitive object. */
	public void setValue(Primitive p)
	throws ClassCastException;
	
	/** Sets the AWT component to the value held in a NM Primitive object
	 *  and enables/disables the 'friends' fields. */
	public void setValue(Primitive p, Component c)
	throws ClassCastException;
	
	/** Sets the AWT component to the value held in a NM Primitive object
	 *  and enables/disables the 'friends' fields. */
	public void setValue(Primitive p, Component[] cArray)
	throws ClassCastException;

	/** Gets the value held in the AWT component and stores it in a NM Primitive object. */
	public void getValue(Primitive p)
	throws ClassCastException;
	
	/** Validates the value held in the AWT component. */
	public boolean checkValue(Primitive p);
	
	/** Disables all the AWT components in the array. */
	public void disableFriends(Component[] cArray);

}
