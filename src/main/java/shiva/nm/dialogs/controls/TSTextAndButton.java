package shiva.nm.dialogs.controls;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;
import java.util.Vector;

import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringMap;
import shiva.nm.primitives.Tristate;

//---------------
// Text String, Tristate, Text box and button.

public class TSTextAndButton extends Panel implements 
		DialogClient, ActionListener, Tristate, KeyListener
{
	// Protected variables.

	protected TSLtdTextField	textField;
    /**
     * Assigned only by addButton and cleared by removeButton; actionPerformed and setEnabled use
     * it without a null check, so a button must be added first.
     */
    protected Button        	browseButton;

    // Text.

	String dialogTitle		= "";
	String listTitle		= "";
	Vector listStrings;
	ConStringTable listTable;

	// Stuff specific to the list.

    TSTextAndButtonClient client;
    /**
     * Created anew on each browse click; keyPressed and dialogDismissed dereference it, so key
     * events before the first click would fail.
     */
    ListTabHolder listTabHolder;
    OCHDialog listDialog;

	// Specifies the width of the attached list in pixels.
	
	int widthInPixels		= 250;
	
	// Specifies if the layout is manual or not.

	boolean autoLayout		= true;

 	// Specifies that the button has been clicked and the list is showing.

	boolean buttonClicked   = false;
	
	// Specifies that another class handles the button action.

	boolean customisedAction = false;

	// Specifies minimum number of visible rows if customised action
	// and up, down arrow keys are needed.

	int minVisibleRows = 6;

	//==================================================================
	// Constructors
	//==================================================================

	// Neither text box nor button are initiated. Please use addTextField
	// and addButton immediately after using this constructor.

    public TSTextAndButton
    ()
    {
		// Set Layout.

		setLayout(new GridBagLayout());
    }

	//------------------------------------------------------------------

	// Neither text box nor button are initiated. Please use addTextField
	// and addButton immediately after using this constructor.

    public TSTextAndButton
    (
		boolean auto,
		String  dTitle,
		String  lTitle
    )
    {
		// Runs the no-argument constructor first so the GridBagLayout exists before any child is
		// added.
		this();
	
		// Store dialog and list titles.

		dialogTitle = dTitle;
		// The auto flag is stored but no field or button is added here; it takes effect only when
		// addTextField and addButton are called later.
		listTitle	= lTitle;
		
		// Layout mode.
		
		autoLayout	= auto;
	}

	//------------------------------------------------------------------

	// This version of the constructor assumes you want automatic layout.

    public TSTextAndButton
    (
		String 	dTitle,
		String 	lTitle,
		int 	textLength,
		String 	buttonLabel
    )
    {
		// autoLayout stays at its default of true, so the field and button below are placed in the
		// grid.
		this();
	
		// Store dialog and list titles.

		dialogTitle = dTitle;
		listTitle	= lTitle;
		
		// Text field.
		
		TSLtdTextField field = new TSLtdTextField(textLength, 256);
		// The field is limited to 256 characters, while textLength only sets its visible width.
		addTextField(field);
		
		// Button.

		Button button = new Button(buttonLabel);
		addButton(button);
	}

	//------------------------------------------------------------------

	public void addTextField(TSLtdTextField field)
	{
		// Layout control.
		
		if (autoLayout)
			DialogUtil.constrain
			(this, field, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		
		textField = field;
	}

	//-------------------------------------------------------------------

	public void addButton(Button browse)
	{
		// Layout control.

		if(autoLayout)
		DialogUtil.constrain(this, browse, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 5, 0, 0);

		// Listen for action events from the button.
				
		browseButton = browse;
		// Registering here sends button clicks to actionPerformed; removeButton undoes it.
		browseButton.addActionListener(this);
	}

	//-------------------------------------------------------------------

	public void removeButton(Button browse)
	{
		// Remove stuff.

		browse.removeActionListener(this);
		// This only clears the parameter; the caller's reference is untouched.
		browse = null;
		browseButton = null;
	}

	//-------------------------------------------------------------------

	public void setAutoLayout(boolean auto)
	{
		// Set auto layout.

		autoLayout = auto;
	}
	
	//-------------------------------------------------------------------

	public void addListener(TSTextAndButtonClient c)
	{
		// Store this listener.

		client = c;
	}

	//===================================================================
	// TSTextAndButton
	//===================================================================

	public TSLtdTextField getTextField()
	{
		return (textField);
	}
	
	//-------------------------------------------------------------------

	public Button getButton()
	{
		return (browseButton);
	}

	//-------------------------------------------------------------------

	public void setTristate(boolean state)
	{
		if (state)
		{
			// The guard avoids calling setTristate(true) again, which would register the cursor
			// listener a second time.
			if (!textField.isTristate())
				textField.setTristate(true);
		}
		else
		{
			if (textField.isTristate())
				textField.setTristate(false);
		}
	}
	
	//-------------------------------------------------------------------

	public boolean isTristate()
	{
		return (textField.isTristate());
	}

	//-------------------------------------------------------------------

	public void setEnabled(boolean state)
	{
		super.setEnabled(state);
		
		// Both children are disabled explicitly; disabling the panel alone does not stop them
		// taking input.
		textField.setEnabled(state);
		browseButton.setEnabled(state);
	}

	//-------------------------------------------------------------------

	public void setDialogTitle(String dTitle)
	{
		dialogTitle = dTitle;
	}

	//-------------------------------------------------------------------

	public void setListTitle(String lTitle)
	{
		listTitle = lTitle;
	}

	//-------------------------------------------------------------------

	public void setStrings(Vector strings)
	{
		listStrings = strings;
	}

	//-------------------------------------------------------------------

	public void setStrings(String[] strings)
	{
		// The array's elements are copied into a fresh Vector, so later changes to the array are
		// not seen.
		listStrings = new Vector();
			
		for(int i=0; i<strings.length; i++)
			listStrings.addElement(strings[i]);
	}

	//-------------------------------------------------------------------

	public void setStrings(ConStringTable strings)
	{
		listTable		= strings;
		
		// Create string list.

		listStrings = new Vector();
			
		for(int i=0; i<listTable.size(); i++)
		{
			StringMap entry = listTable.elementAt(i);
			// The list shows the mapped display strings, not the keys, so getIndex and getKey
			// match against those strings.
			listStrings.addElement(entry.map());
		}
	}

	//-------------------------------------------------------------------

	public int getIndex()
	{
		// Only a ConStringTable source supports index lookup; a Vector or array source always
		// gives -1.
		if(listTable == null)
			return(-1);
		
		String text = textField.getText();

		for(int i=0; i<listTable.size(); i++)
		{
			StringMap entry = listTable.elementAt(i);
			
			// An exact, case-sensitive match is needed; on duplicate display strings the first
			// entry wins.
			if(entry.map().equals(text))
				return(i);
		}

		// Did not find text. Return -1.

		return(-1);
	}

	//-------------------------------------------------------------------

	public String getKey()
	{
		if(listTable == null)
			return(null);
		
		String text = textField.getText();

		for(int i=0; i<listTable.size(); i++)
		{
			StringMap entry = listTable.elementAt(i);
			
			if(entry.map().equals(text))
				return(entry.key());
		}

		// Did not find text. Return null.

		return(null);
	}

	//-------------------------------------------------------------------

	public String getKeyOrText()
	{
		// If no table entry matches, the raw typed text is returned instead, so free text passes
		// through.
		String result = getKey();
		
		if(result == null)
			return(textField.getText());
		
		return(result);
	}

	//==================================================================
	// ActionListener Interface
	//==================================================================

	public void actionPerformed(ActionEvent event)
	{
		// If anyone else is taking care of this.. lay off.

		if(customisedAction)
			return;
		
		// buttonClicked keeps a second click from opening another dialog while one is already up;
		// dialogDismissed resets it.
		if((event.getSource() == browseButton) && !buttonClicked)
		{
			// Create list holder.

			buttonClicked = true;
			// The current text is passed in so the list can start with the matching entry
			// selected.
			listTabHolder = new ListTabHolder(listStrings, listTitle, textField.getText(), widthInPixels, minVisibleRows);

			// Fire up Dialog, with list holder.	

            listDialog = new OCHDialog
		        ( DialogUtil.getFrame(browseButton),
		          this,
			      listTabHolder,
			      dialogTitle,
				  true, true, true, false, true);

            // Add as key listener.

    	    addListeners(listTabHolder, this);
	   			
			// The key listeners are added before the dialog is shown, so arrow keys work from the
			// start.
			listDialog.setVisible(true);

			// Request focus.

			listTabHolder.requestFocus();
			
			// make visible based on selected item.

			if(listTabHolder.list.list.getSelectedItem() != null)
			listTabHolder.list.list.makeVisible(listTabHolder.list.list.getSelectedIndex());
		}
	}

	//==================================================================

	private void addListeners(Component cmp, EventListener el)
	{
		// Listeners are added to the whole subtree, so key presses reach this object whichever
		// child has focus.
		cmp.addKeyListener((KeyListener)el);

		if(cmp instanceof Container)
		{
			Component[] kids = ((Container)cmp).getComponents();

			try {

				// The loop stops when the index runs past the end and the caught exception ends
				// it; an empty container stops at once.
				for(int i=0; ;i++)
					addListeners(kids[i], el);
			}
			catch(ArrayIndexOutOfBoundsException aiobe) { }
		}
	}

	//-------------------------------------------------------------------

	private void removeListeners(Component cmp, EventListener el)
	{
		cmp.removeKeyListener((KeyListener)el);

		if(cmp instanceof Container)
		{
			Component[] kids = ((Container)cmp).getComponents();

			try {

				for(int i=0; ;i++)
					removeListeners(kids[i], el);
			}
			catch(ArrayIndexOutOfBoundsException aiobe) { }
		}
	}

	//==================================================================
	// DialogClient Interface
	//==================================================================

    public void dialogDismissed(Dialog d)
    {
        // Listeners are removed before the dialog check, so they are detached even for a dialog
        // other than listDialog.
        removeListeners(listTabHolder, this);

        if (d == listDialog)
        {
        	// Only a confirmed choice replaces the text; a cancel leaves the field as it was.
        	if (!listDialog.wasCancelled())
			{
        		// Retrieve data from list tab holder.

        		String str = listTabHolder.getSelectedOption();
        		textField.setText(str);
				
				// Switch state off if it was on.
				
				if (textField.isTristate())
					textField.setTristate(false);
					
				// Inform client.
				
				if (client != null)
					client.listDismissedOK();
       		}
       		else
       		{
       			// Inform client.

				if (client != null)
					client.listDismissedCancel();
       		}

			// No longer, has button been clicked.
	
			buttonClicked = false;
       	}
    }
	
	//==================================================================
	// Accessor ops.
	//==================================================================

	public Dialog getListDialog()
	{
		return(listDialog);
	}
		
	//-------------------------------------------------------------------

	public void setListWidth(int pixels)
	{
		widthInPixels = pixels;
	}
	
	//-------------------------------------------------------------------

	public void setCustomised(boolean customise)
	{
		customisedAction = customise;
	}
	
	//-------------------------------------------------------------------

	public boolean getCustomised()
	{
		return(customisedAction);
	}
	
	//-------------------------------------------------------------------

	public void setMinVisibleRows(int rows)
	{
		minVisibleRows = rows;
	}
	
	//-------------------------------------------------------------------

	public int getMinVisibleRows()
	{
		return(minVisibleRows);
	}
	
	//==================================================================
	// KeyListener interface.
	//==================================================================

	public void keyTyped(KeyEvent e)
	{
	}
	
	//-------------------------------------------------------------------

    public void keyPressed(KeyEvent e)
	{
		// This is valid only while the list dialog exists; listTabHolder is null before the first
		// click.
		int index = listTabHolder.list.list.getSelectedIndex();
		
		if(e.getKeyCode() == KeyEvent.VK_UP)
		{
			if(index > 0)
			{
				listTabHolder.list.list.select(index - 1);
				
				// Make visible based on input.
				// If chosen item is visible, shift visible portion
				// appropriately.
				
				// We are looking at first item, and chosen item is either
				// just before or after it.
				
				if(listTabHolder.list.list.get_first_visible() == index)
				{
					// Scrolls up by minVisibleRows+1 when possible, otherwise to the top; e.g.
					// with 6 rows and index 10 the view starts at 3.
					if(index < (getMinVisibleRows() + 1))
					listTabHolder.list.list.makeVisible(0);
					else
					listTabHolder.list.list.makeVisible(index - getMinVisibleRows() - 1);
				}
			}
				
			return;
		}
		
		if(e.getKeyCode() == KeyEvent.VK_DOWN)
		{
			// Stops at the last item, so the selection never runs past the end.
			if(index < listTabHolder.list.list.countItems()-1)
			{
				listTabHolder.list.list.select(index + 1);
				
				// Make visible based on input.
				
				listTabHolder.list.list.makeVisible(index + 1);
			}
			return;
		}

		char initialChar = Character.toLowerCase(e.getKeyChar());
		
		// Make sure we have a letter or digit.
			
		if(!Character.isLetterOrDigit(initialChar))
			return;
				
		// The character is already lower case, so this call changes nothing.
		initialChar = Character.toLowerCase(initialChar);
		
		// Select the first item that sorts after the typed character.
		// Then break.

		for(int i=0; i<listStrings.size(); i++)
		{
			int candidate = i;
					
			// A strict "greater than" picks the first entry that sorts after the single character;
			// e.g. "b" matches "banana", since it is longer than "b", but not the entry "b"
			// itself.
			if(((String)listStrings.elementAt
				(candidate)).toLowerCase().compareTo
				(String.valueOf(initialChar)) > 0)
			{
				listTabHolder.list.
				list.select(candidate);

				listTabHolder.list.
				list.makeVisible(candidate);
						
				break;
			}
		}
	}
	
	//------------------------------------------------------------------

	public void keyReleased(KeyEvent e)
	{
	}
}
