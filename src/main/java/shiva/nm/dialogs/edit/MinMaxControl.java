/*
 * Pairs a minimum and a maximum NumberEdit, each with a label, and keeps the minimum from ending
 * above the maximum. The panel listens to both edits, and actionPerformed sends each change to
 * minChanged or maxChanged. When a change leaves min greater than max, that method copies the
 * changed edit's text into the other edit. Both edits are built with the same lower bound and
 * range, so those bounds are read from the minimum edit alone.
 */
package shiva.nm.dialogs.edit;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

public class MinMaxControl extends Panel implements ActionListener {
	NumberEdit minControl;
	NumberEdit maxControl;
	
	Label minLabel;
	Label maxLabel;

/*	~MinMaxControl
*	Constructor, sets up layout and event handlers 
**************************************************************************************** */
	public MinMaxControl ( int nCurValMin, int nCurValMax, int nMin, int nRange) {
		// Both edits get the same nMin and nRange and differ only in their starting value, which
		// is why GetMinimum and GetRange consult only minControl.
		minControl = new NumberEdit( nCurValMin, nMin, nRange);
		minControl.addActionListener( this);

		maxControl = new NumberEdit( nCurValMax, nMin, nRange);
		maxControl.addActionListener( this);

		minLabel = new Label(StringTable.get( "ID_MIN") + ":");
		maxLabel = new Label(StringTable.get( "ID_MAX") + ":");

//	setup layout
		GridBagLayout gbl = new GridBagLayout();

		setLayout( gbl);
		DialogUtil.constrain(this, minLabel, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
			1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.1, 0.0, 0, 0, 0,0);
		DialogUtil.constrain(this, minControl, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
			1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 0.0, 0, 0, 0,0);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so this filler panel ends the row and
		// the max label and edit start a second row; its weightx of 1.0 takes up spare width.
		DialogUtil.constrain(this, new Panel(), GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
			0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 0.0, 0, 0, 0,0);

		DialogUtil.constrain(this, maxLabel, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
			1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.1, 0.0, 0, 0, 0,0);
		DialogUtil.constrain(this, maxControl, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
			1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 0.0, 0, 0, 0,0);
		DialogUtil.constrain(this, new Panel(), GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
			0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 0.0, 0, 0, 0,0);
	}

	public String getCurMinValStr() {
		return( minControl.getText());
	}

	public String getCurMaxValStr() {
		return( maxControl.getText());
	}

	public int getCurMinValInt() {
		return( minControl.GetNumber()) ;

	}

	public int getCurMaxValInt() {
		return( maxControl.GetNumber()) ;
	}

	public int GetMinimum () {
		return( minControl.GetMinimum());
	}

	public int GetRange() {
		return( minControl.GetRange());
	}

	private void minChanged() {
		// An empty minimum, as while typing over a selection, is no number and drags nothing.
		if( minControl.getText().length() > 0 && getCurMinValInt() > getCurMaxValInt()) {
			maxControl.setText( minControl.getText());
		}
	}

	private void maxChanged() {
		// The mirror case: with min at 5, typing 3 into max pulls min down to "3".
		if( maxControl.getText().length() > 0 && getCurMinValInt() > getCurMaxValInt()) {
			minControl.setText( maxControl.getText());
		}
	}
/*	~actionPerformed
* 	Keeps the minimum not above the maximum when either control changes
***************************************************************** */
	public void actionPerformed (ActionEvent evt) {
		if( evt.getSource() == minControl) {
			minChanged();
		}
		else if( evt.getSource() == maxControl) {
			maxChanged();
		}
	}

/*	~getMinimumSize
*	Size needed to fit both labels and both controls
*	PARAMEETRS : None
*	RETURNS : minimum Dimension
******************************************************************* */
    public synchronized Dimension getMinimumSize() {
    	Dimension d1, d2, d3, d4;
    	
    	d1 = minLabel.getMinimumSize();
    	d2 = minControl.getMinimumSize();
    	d3 = maxLabel.getMinimumSize();
    	d4 = maxControl.getMinimumSize();
    	
       // The labels form one column and the edits another, stacked in two rows. Example: labels
       // 30x20 and edits 50x24 give width max(80, 80) = 80 and height max(40, 48) = 48. The filler
       // panels are not counted.
       return new Dimension(
				    	    Math.max( d1.width + d2.width, d3.width + d4.width), 
				    	    Math.max( d1.height + d3.height, d2.height + d4.height));
    }


/*	~getPreferredSize
*	Same as the minimum size
*	PARAMEETRS : None
*	RETURNS : preferred Dimension
******************************************************************* */
    public synchronized Dimension getPreferredSize() {
        return getMinimumSize();
    }		
    
    /**
     * These setters write the text directly and do no min/max comparison of their own.
     */
    public void setMinControl(String val){
    	minControl.setText(val);
    }
    public void setMaxControl(String val){
    	maxControl.setText(val);
    }
}
