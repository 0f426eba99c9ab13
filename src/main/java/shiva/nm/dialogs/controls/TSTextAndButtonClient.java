package shiva.nm.dialogs.controls;

//---------------
// Text String, Tristate, Text box and button.
//              Client interface.

public interface TSTextAndButtonClient 
{
	// This is called when the OK button is pressed on the subdialog
	// that is invoked when the button is clicked.
	
	abstract void listDismissedOK();

	// This is called when the CANCEL button is pressed on the subdialog
	// that is invoked when the button is clicked.
	
	abstract void listDismissedCancel();
}
