package shiva.nm.dialogs.edit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

/**
 * <p> A composite control for entering IP addresses.
 */

public class IPEdit extends Panel implements FocusListener {
	// ---------------- Variables ----------------

	/** inner field no 1 of type <code>IPField</code>. */
	protected IPField field1;

	/** inner field no 2 of type <code>IPField</code>. */
	protected IPField field2;

	/** inner field no 3 of type <code>IPField</code>. */
	protected IPField field3;

	/** inner field no 4 of type <code>IPField</code>. */
	protected IPField field4;

	String min, max;

	//	---------------- Constructors ----------------

	/**
	 * Constructor.
	 * @param min the minimum network or subnet mask for this control
	 * @param max the maximum network or subnet mask for this control
	 */
	public IPEdit (IPNetMask min, IPNetMask max) {
		this (min.toString (), max.toString ());
	}

	/**
	 * Constructor.
	 * @param min the minimum IP address for this control
	 * @param max the maximum IP address for this control
	 */
	public IPEdit (IPAddress min, IPAddress max) {
		this (min.toString (), max.toString ());
	}

	/**
	 * Constructor.
	 * @param minip the minimum IP address for this control
	 * @param maxip the maximum IP address for this control
	 */
	public IPEdit (String minip, String maxip) {
		min = minip;
		max = maxip;
		int minField;
		int range;

		// Now create the controls
		minField = IPAddressHelper.field1 (minip);
		range = IPAddressHelper.field1 (maxip) - minField;
		// Each field starts at its minimum, so a new control shows the lowest address allowed.
		field1 = new IPField (this, minField, minField, range);
		field1.SetBorderStyle (LimitedTextField.NONE);
		field1.setAlign (LimitedTextField.CENTER);
		field1.addFocusListener (this);

		minField = IPAddressHelper.field2 (minip);
		range = IPAddressHelper.field2 (maxip) - minField;
		field2 = new IPField (this, minField, minField, range);
		field2.SetBorderStyle (LimitedTextField.NONE);
		field2.setAlign (LimitedTextField.CENTER);
		field2.addFocusListener (this);

		minField = IPAddressHelper.field3 (minip);
		range = IPAddressHelper.field3 (maxip) - minField;
		field3 = new IPField (this, minField, minField, range);
		field3.SetBorderStyle (LimitedTextField.NONE);
		field3.setAlign (LimitedTextField.CENTER);
		field3.addFocusListener (this);

		minField = IPAddressHelper.field4 (minip);
		range = IPAddressHelper.field4 (maxip) - minField;
		field4 = new IPField (this, minField, minField, range);
		field4.SetBorderStyle (LimitedTextField.NONE);
		field4.setAlign (LimitedTextField.CENTER);
		field4.addFocusListener (this);

		// The outer fields get border width plus extra space as outer inset, so the text stays
		// clear of the sunken border drawn in paint.
		int extraWidth = ControlGraphics.BorderWidth () + extraHSpace;
		setLayout (new GridBagLayout ());
		DialogUtil.constrain (this, field1, GridBagConstraints.RELATIVE,
			GridBagConstraints.RELATIVE, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.1, 0.0,
			0, extraWidth, 0, periodSpace / 2);

		// Inner fields get half a period gap on each side, and paint draws the dot in that gap.
		DialogUtil.constrain (this, field2, GridBagConstraints.RELATIVE,
			GridBagConstraints.RELATIVE, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.1, 0.0,
			0, periodSpace / 2, 0, periodSpace / 2);

		DialogUtil.constrain (this, field3, GridBagConstraints.RELATIVE,
			GridBagConstraints.RELATIVE, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.1, 0.0,
			0, periodSpace / 2, 0, periodSpace / 2);

		DialogUtil.constrain (this, field4, GridBagConstraints.RELATIVE,
			GridBagConstraints.RELATIVE, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.1, 0.0,
			0, periodSpace / 2, 0, extraWidth);
	}

	//	---------------- Exposed Methods ----------------

	public void paint (Graphics g) {
		Rectangle r;
		r = new Rectangle (0, 0, getSize ().width, getSize ().height);
		g.clipRect (r.x, r.y, r.width, r.height);
		// When the control is disabled, the container background is used instead of backgroundCol,
		// so it matches the disabled fields set in setEnabled.
		g.setColor (isEnabled () ? backgroundCol : getBackground ());
		g.fillRect (r.x, r.y, r.width, r.height);
		// Children are painted before the dots, so each dot sits on top of the field edge it
		// overlaps.
		paintComponents (g);

		// Add period separator to field 1
		g.setColor (Color.black);
		r = field1.getBounds ();
		// The dot is centred on the right edge of the field, inside the half gap the layout leaves
		// there.
		g.fillOval (r.x + r.width - periodSpace / 2, r.y + r.height / 2 - periodSpace / 2,
			periodSpace, periodSpace);

		// Add period separator to field 2
		r = field2.getBounds ();
		g.fillOval (r.x + r.width - periodSpace / 2, r.y + r.height / 2 - periodSpace / 2,
			periodSpace, periodSpace);

		// Add period separator to field 3
		r = field3.getBounds ();
		g.fillOval (r.x + r.width - periodSpace / 2, r.y + r.height / 2 - periodSpace / 2,
			periodSpace, periodSpace);

		// The border is drawn last, so the fill above does not cover it.
		ControlGraphics.SunkenBorder (this);
	}

	protected IPAddress GetIPAddress () {
		// A blank field is read back as its minimum, so the string always has four numbers.
		return new IPAddress (new String (field1.GetStrNumber () + "." +
			field2.GetStrNumber () + "." + field3.GetStrNumber () + "." + field4.GetStrNumber ()));
	}

	protected IPNetMask GetSubnetAddress () {
		return new IPNetMask (new String (field1.GetStrNumber () + "." +
			field2.GetStrNumber () + "." + field3.GetStrNumber () + "." + field4.GetStrNumber ()));
	}

	protected boolean SetIPAddress (IPAddress ipaddr) {
		return SetIPAddress (ipaddr == null ? null : ipaddr.toString ());
	}

	private boolean SetIPAddress (String ipaddr) {
		String[] old = {field1.getText (), field2.getText (), field3.getText (), field4.getText ()};
		// Null, strings under four characters and invalid addresses all clear every field to 0 and
		// still return true.
		if (ipaddr == null || ipaddr.length () < 4 || !(new IPAddress (ipaddr).isValid (ipaddr))) {
			// SetNumber rejects values outside a field's range, so a field whose minimum is above
			// 0 keeps its previous text here.
			field1.SetNumber (0);
			field2.SetNumber (0);
			field3.SetNumber (0);
			field4.SetNumber (0);
			return true;
		} else if (!field1.SetNumber (IPAddressHelper.field1 (ipaddr)) ||
			!field2.SetNumber (IPAddressHelper.field2 (ipaddr)) ||
			!field3.SetNumber (IPAddressHelper.field3 (ipaddr)) ||
			!field4.SetNumber (IPAddressHelper.field4 (ipaddr))) {
			// A single out-of-range octet puts back all four fields, so the control never shows
			// part of a new address and part of an old one.
			field1.setText (old[0]);
			field2.setText (old[1]);
			field3.setText (old[2]);
			field4.setText (old[3]);
			return false;
		}

		return true;
	}

	protected boolean SetSubnetAddress (IPNetMask ipnetmask) {
		return SetIPAddress (ipnetmask == null ? null : ipnetmask.toString ());
	}

	public synchronized void setEnabled (boolean b) {
		if (!b) {
			super.setEnabled (false);
			field1.setEnabled (false);
			// The background is set by hand because setEnabled alone does not change the look of
			// the fields.
			field1.setBackground (getBackground ());
			field2.setEnabled (false);
			field2.setBackground (getBackground ());
			field3.setEnabled (false);
			field3.setBackground (getBackground ());
			field4.setEnabled (false);
			field4.setBackground (getBackground ());
			repaint ();
		} else {
			super.setEnabled (true);
			field1.setEnabled (true);
			field1.setBackground (backgroundCol);
			field2.setEnabled (true);
			field2.setBackground (backgroundCol);
			field3.setEnabled (true);
			field3.setBackground (backgroundCol);
			field4.setEnabled (true);
			field4.setBackground (backgroundCol);
			repaint ();
		}
	}

	protected void focusField (IPField field, boolean bSelectText) {
		field.requestFocus ();
		if (bSelectText) {
			field.selectAll ();
		}
	}

	public boolean tabLeft (IPField field) {
		return moveToPrevField (field);
	}

	public boolean tabRight (IPField field) {
		return moveToNextField (field);
	}

	protected boolean moveToNextField (IPField field) {
		if (field == field1) {
			focusField (field2, true);
		} else if (field == field2) {
			focusField (field3, true);
		} else if (field == field3) {
			focusField (field4, true);
		}
		// Returns false only on the last field, so the caller lets the caret leave the control
		// there.
		return field != field4;
	}

	protected boolean moveToPrevField (IPField field) {
		if (field == field2) {
			focusField (field1, true);
		} else if (field == field3) {
			focusField (field2, true);
		} else if (field == field4) {
			focusField (field3, true);
		}
		// Returns false only on the first field, so leaving the control to the left is allowed
		// only there.
		return field != field1;
	}

	/**
	 * Determine if the the key press is allowed.
	 *
	 * @param field The <code>IPField</code> on which the key press occurred
	 * @param key the key code of the key press
	 * @return true if the key press is allowed, else false
	 */
	public boolean iskeyAllowed (IPField field, int key) {
		// Disallow tabs and periods. Instead, just move to the next field
		if (key == KeyEvent.VK_TAB || key == KeyEvent.VK_PERIOD ||
			key == 190 || key == KeyEvent.VK_DECIMAL) {
			// Tab and the period keys are used as separators: they move focus on and are never put
			// into the text. Tab in the last field leaves the control.
			if (!moveToNextField (field) && key == KeyEvent.VK_TAB) {
				field.transferFocus ();
			}
			return false;
		}

		// Disallow leading zeroes
		if (field.getCaretPos () == 0 && !field.hasSelection () &&
			field.getText ().length () > 0 && key == KeyEvent.VK_0) {
			field.showStatus (StringTable.get ("ID_LEADINGZERO"));
			return false;
		}

		// Only digits allowed
		if (!Character.isDigit ((char) key)) {
			field.showStatus (StringTable.get ("ID_ILLEGALCHAR"));
			return false;
		}

		// Determine the new value of the field
		int nSelStart = Math.min (field.getSelStart (), field.getCaretPos ());
		int nSelEnd = Math.max (field.getSelStart (), field.getCaretPos ());
		String strBeg = new String (nSelStart == 0 ? "" : field.getText ().substring (0, nSelStart));
		String strEnd = new String (nSelEnd == field.getText ().length () ? "" : field.getText ().substring (nSelEnd));
		strBeg += (char) key;
		strBeg += strEnd;
		// Digits are checked above and the length is limited by the field, so parseInt gets a
		// short all-digit string.
		int nValue = Integer.parseInt (strBeg);

		// A naked zero in range is accepted and moves on to the next field
		if (key == KeyEvent.VK_0 && nValue == 0 &&
			field.GetMinimum () <= nValue && nValue <= (field.GetMinimum () + field.GetRange ())) {
			moveToNextField (field);
			return true;
		}

		// Check value
		if (!allowNewValue (field, nValue)) {
			return false;
		}

		if (field.GetMinimum () <= nValue && nValue <= (field.GetMinimum () + field.GetRange ())) {
			return true;
		}

		// Out of range: report it on the last field, otherwise move to the next field
		if (field == field4) {
			field.showStatus (StringTable.get ("ID_VALUEOUTOFRANGE") + ": " + Integer.toString (nValue) +
				" (" + Integer.toString (field.GetMinimum ()) + "-" + Integer.toString ((field.GetMinimum () +
				field.GetRange ())) + ")");
		} else {
			moveToNextField (field);
		}

		return false;
	}

	/**
	 * The user typed a value; this is the chance to enforce
	 * a higher degree of value checking into the field.
	 *
	 * @param field the <code>IPField</code> on which the key press occurred
	 * @param nValue the value entered
	 * @return true if the value is OK, else false
	 */
	protected boolean allowNewValue (IPField field, int nValue) {
		// This default accepts every value.
		return true;
	}

	/**
	 * Forwards a focus gain of one of the inner fields to the parent container.
	 *
	 * @param e the focus event
	 */
	public void focusGained (FocusEvent e) {
		if (getParent () != null) {
			// Focus events of the inner fields are sent to the parent, so it sees focus as coming
			// from this one control.
			getParent ().dispatchEvent (e);
		}
	}

	/**
	 * Forwards a focus loss of one of the inner fields to the parent container.
	 *
	 * @param e the focus event
	 */
	public void focusLost (FocusEvent e) {
		if (getParent () != null) {
			getParent ().dispatchEvent (e);
		}
	}

	//	---------------- Internal Methods ----------------

	public synchronized Dimension getMinimumSize () {
		Dimension d1 = field1.getMinimumSize ();
		Dimension d2 = field2.getMinimumSize ();
		Dimension d3 = field3.getMinimumSize ();
		Dimension d4 = field4.getMinimumSize ();
		// The width adds up the four fields, both borders, three period gaps and the extra space on
		// both sides.
		// The height uses field1 only, since all four fields are alike.
		return new Dimension (d1.width + d2.width + d3.width + d4.width + 2 * ControlGraphics.BorderWidth () +
			3 * periodSpace + 2 * extraHSpace, d1.height + 2 * ControlGraphics.BorderWidth () + extraVSpace);
	}

	public synchronized Dimension getPreferredSize () {
		return getMinimumSize ();
	}

	public void setBackGroundColour (Color col) {
		backgroundCol = col;
		field1.setBackGroundColour (col);
		field2.setBackGroundColour (col);
		field3.setBackGroundColour (col);
		field4.setBackGroundColour (col);
		repaint ();
	}

	int extraHSpace = 2;
	int extraVSpace = 2;
	int periodSpace = 2;
	protected Color backgroundCol = Color.white;
}
