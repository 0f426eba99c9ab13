package shiva.nm.dialogs.controls;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

import shiva.nm.primitives.Tristate;

/**
 * Panel that keeps at most one selected TSRadioButton and can tristate all of them at once.
 */
public class TSRadioButtonGroup
	extends Panel
	implements Tristate
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL   = 1;

	//~ Instance fields ****************************************************

	/**
	 * Radio buttons belonging to this group.
	 */
	protected Vector     boxes = new Vector();

	private boolean[]    butStates;

	/**
	 * Pointer to currently loaded CheckBox.
	 */
	protected TSRadioButton  current;

	/**
	 * Index of currently loaded CheckBox.
	 */
	protected int        curIndex = -1;

	/**
	 * Orientation.
	 */
	int                  orientation = VERTICAL;

	/**
	 * Whether the group is currently tristated.
	 */
	public boolean       tristate = false;

	/**
	 * Whether the buttons are laid out on this panel.
	 */
	public boolean       usePanel = true;

	//~ Constructors *******************************************************

	/**
	 * CheckboxGroup constructor.
	 */
	public TSRadioButtonGroup() {
		super();
		// Zero rows with one column stacks the buttons vertically, matching the VERTICAL default.
		setLayout( new GridLayout(0, 1 ));
	}

	//~ Methods ************************************************************

	/**
	 * Adds a TSRadioButton to the group.
	 */
	public Component add( TSRadioButton box ) {
		boxes.addElement( box );
		box.setRadioGroup( this );

		// With dontUsePanel the button is tracked but placed by the caller.
		return( usePanel ? super.add( box ) : box );
	}

	public int numCheckboxes() {
		return( boxes.size());
	}

	public TSRadioButton getRadioButton( int i ) {
		if( i < 0 || i >= boxes.size()) {
			return( null );
		} else {
			return(
				( TSRadioButton )boxes.elementAt( i ));
		}
	}

	public int getOrientation() {
		return( orientation );
	}

	/**
	 * Set orientation of a CheckBox group.
	 */
	public void setOrientation( int v ) {
		// Ignored when the panel is not used, since there is no layout to change.
		if( usePanel==false )
			return;
		orientation = v;

		if( orientation == ( VERTICAL )) {
			setLayout( new GridLayout( 0, 1 ));
		} else if( orientation == ( HORIZONTAL )) {
			setLayout( new GridLayout( 1, 0 ));
		} else {
			throw(
				new IllegalArgumentException(
					"invalid orientation: " + orientation ));
		}

		// Relayout the parent only when attached; a detached group lays out when added.
		if( getParent() != null) {
			invalidate();
			getParent().invalidate();
			getParent().validate();
			repaint();
		}
	}

	/**
	 * If called then this class will not use any panel internally
	 */
	public void dontUsePanel() {
		usePanel = false;
	}

	/**
	 * Get the current CheckBox.
	 */
	public TSRadioButton getCurrent() {
		return( current );
	}

	/**
	 * Get the index of the currently loaded CheckBox.
	 */
	public int getCurrentIndex() {
		// -1 during tristate even though curIndex keeps the last selection.
		if( tristate ) return( -1 );

		return( curIndex );
	}

	/**
	 * Get the label of the currently loaded CheckBox.
	 */
	public String getCurrentLabel() {
		// Throws if no button is current.
		return(( String )current.getLabel());
	}

	/**
	 * Set currently loaded CheckBox by index; an invalid index is ignored.
	 */
	public synchronized void setCurrent( int index ) {
		TSRadioButton  rb = getRadioButton( index );

		if( rb != null ) {
			setCurrent( rb );
		}
	}

	/**
	 * Set currently loaded CheckBox.
	 */
	public synchronized void setCurrent( TSRadioButton box ) {
		// Makes box the only selected button and leaves tristate; a box not in the group leaves
		// curIndex unchanged.
		TSRadioButton  oldChoice = current;
		current  = box;
		tristate = false;

		// The old choice is cleared before the loop, and the loop also clears every other button.
		if( ( oldChoice != null ) && ( oldChoice != box )) {
			oldChoice.setState( false );
		}

		for( int i = 0; i < boxes.size(); i++ ) {
			TSRadioButton  cb = getRadioButton( i );

			if( cb != box ) {
				cb.setState( false );
			} else {
				curIndex = i;
			}
			cb.repaint();
		}
	}

	/**
	 * Set the state of the CheckBox at the given index, unless the group is tristated.
	 */
	public synchronized void setIndex( int index, boolean val ) {
		TSRadioButton  cb = getRadioButton( index );

		if( cb == null ) {
			return;
		}

		// Changes are ignored while tristated so the undetermined look is kept.
		if( isTristate() == false ) {
			cb.setState( val );
		}
	}

	public void setTristate() {
		setTristate(true);
	}

	/**
	 * Set tristate for a TSRadioButton group.
	 */
	public void setTristate( boolean ts ) {

		if( ts ) {
			// Only acts on a real change, so repeated calls do not overwrite each button's saved
			// state.
			if( !tristate ) {
				for( int i = 0; i < boxes.size(); i++ ) {
					TSRadioButton  cb = getRadioButton( i );
					cb.setTristate();
				}
				tristate = true;
			}
		} else {
			if( tristate ) {
				for( int i = 0; i < boxes.size(); i++ ) {
					TSRadioButton  cb = getRadioButton( i );
					cb.setTristate( false );
				}
				tristate = false;
			}
		}
	}

	/**
	 * Is the group currently tristated.
	 */
	public boolean isTristate() {
		return( tristate );
	}

	/**
	 * On first display selects button 0 when none is current, unless the first button is
	 * tristated.
	 */
	public void addNotify() {
		super.addNotify();

		if( ( getRadioButton( 0 ) != null ) &&
				getRadioButton( 0 ).getState()
				!= ( TSRadioButton.TRI )) {
			TSRadioButton  origCurrent = current;

			if( current == null) {
				setCurrent( getRadioButton( 0 ));
			} else if( ( origCurrent != current ) && ( origCurrent != null)) {
				setCurrent( origCurrent );
			}
		}
	}

	public synchronized void setEnabled( boolean flag ) {

		if( flag == false ) {

			// A group already disabled keeps the button states saved when it was enabled.
			if( !isEnabled())
				return;
			super.setEnabled( false );

			if( usePanel==false )
				return;

			// Allocated again when buttons were added since the last disable.
			if( butStates == null || butStates.length != numCheckboxes()) {
				butStates = new boolean[numCheckboxes()];
			}

			// Saves each button's own enabled state so re-enabling the group keeps buttons that
			// were disabled by themselves.
			for( int n = 0; n < numCheckboxes(); n++ ) {
				butStates[n] = getRadioButton( n).isEnabled();
				getRadioButton( n ).setEnabled( false );
			}
			repaint();
		} else {
			super.setEnabled( true );
			if( usePanel==false ) return;

			// Never disabled before, so every button is enabled.
			if( butStates == null) {
				for( int n = 0; n < numCheckboxes(); n++ ) {
					getRadioButton( n ).setEnabled( true );
				}
			} else {
				for( int n = 0; n < numCheckboxes(); n++ ) {
					if( n >= butStates.length || butStates[n]) {
						getRadioButton( n ).setEnabled( true );
					}
				}
			}

			repaint();

		}
	}

	/**
	 * Enable a specified button.
	 */
	public synchronized void enable( int index ) {
		getRadioButton( index ).setEnabled( true );
	}

	/**
	 * Disable a specified button.
	 */
	public synchronized void disable( int index ) {
		getRadioButton( index ).setEnabled( false );
	}
}
