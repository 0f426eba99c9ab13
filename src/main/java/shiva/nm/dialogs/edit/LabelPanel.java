/*
 * Holds one WrappingLabel that fills the panel and passes text, font and enabled state through to
 * it, so the panel can stand in for a plain label.
 */
package shiva.nm.dialogs.edit;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.dialogs.utils.DialogUtil;

public class LabelPanel extends Panel {
	public LabelPanel (String str) {
		intLabel = new WrappingLabel (str);
		setLayout (new GridBagLayout ());
		// Weights of 1 on both axes with BOTH fill give the label all the space the panel
		// receives.
		DialogUtil.constrain (this, intLabel, 0, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.WEST, 1., 1., 0, 0, 0, 0);
	}

	public LabelPanel (String str, int hhint, int vhint) {
		this (str);
	}

	public String getText () {
		return intLabel.getText ();
	}

	public void setText (String str) {
		intLabel.setText (str);
	}

	public synchronized void setFont (Font f) {
		super.setFont (f);
		intLabel.setFont (f);
	}

	public synchronized void setEnabled (boolean b) {
		if (b) {
			intLabel.setEnabled (true);
		} else {
			intLabel.setEnabled (false);
		}
	}

	WrappingLabel intLabel;
}
