package shiva.nm.dialogs.controls;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.IOException;

/**
 * Text field that forces input into a mask whose token characters (DF_TKNS by default) split it
 * into fields; the text always keeps the mask's full length, with blanks for empty positions.
 */
public class MaskedTextField extends TextField implements TextListener {

	int maxLength;
	char [] allowedChars;
	boolean isAllowed;
	boolean isSomethingSelected = false;
	boolean editable = true;
	boolean isValid = true;
	boolean isChangedByKeyEvent = false;
	boolean isChangedBy_setText = false;
	boolean isMarshalled = false;
	char[] marshalledNewText;
	String tmpText = "";
	String oldText = "";
	String newText = "";
	String theMask = "";
	String nulMask = "";
	String fieldValue = "";
	String allowedTokens;
	int newTextLength;
	int [] newDataLength;
	int [] maxDataLength;
	int [] dataLength;
	int [] maskOffset;
	int currentField;
	int lastField;
	KeyEvent lastKeyPressed;
	
	public final static String IP_MASK =      "###.###.###.###",
				   DF_TKNS = ".,$%@*-[]/";

	public final static char [] HEX_DIGITS =
	{ '1', '2', '3', '4', '5', '6', '7', '8', '9', '0',
	  'a', 'b', 'c', 'd', 'e', 'f',
	  'A', 'B', 'C', 'D', 'E', 'F'      };

	public final static char [] IP_DIGITS =
	{ '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.' };
	
	public final static char [] PHONE_DIGITS =
	{ '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', ',', '-' };

	/**
	 * Uses the default token set and no character filter, so any key passes keyAccepted.
	 */
	public MaskedTextField (int size, String mask) {
		this(size, mask, DF_TKNS, null, true);
	}

	public MaskedTextField (int size, String mask,
		String token, char [] allow, boolean allowOnly
	) {
		super(size);

		allowedChars = allow;
		isAllowed = allowOnly;
		
		theMask = mask;
		maxLength = theMask.length();

		// A null token string leaves the mask as one single field.
		allowedTokens = token != null ? token : "";

		init();
		
		this.addTextListener(this);
		// Key events must be enabled so processKeyEvent sees keystrokes even with no key listener
		// registered.
		this.enableEvents(AWTEvent.ITEM_EVENT_MASK | 
				  AWTEvent.ADJUSTMENT_EVENT_MASK | 
				  AWTEvent.ACTION_EVENT_MASK | 
				  AWTEvent.KEY_EVENT_MASK | 
				  AWTEvent.FOCUS_EVENT_MASK );
		
		setBackground(Color.white);
	}

	public int getMaxSize() {
		return maxLength;
	}

	public void setMaxSize(int maxLength) {
		this.maxLength = maxLength;
	}

	public void processTextEvent(TextEvent event) {
		super.processTextEvent(event);
		// Each flag swallows exactly one text event, the one our own super.setText produces, so
		// the reformat below does not run on our own output.
		if(isChangedBy_setText) {
			isChangedBy_setText = false;
			return;
		}

		if(isChangedByKeyEvent) {
			isChangedByKeyEvent = false;
			return;
		}

		// The user has typed something...
		newText = getText();

		// An unchanged text needs no re-marshalling unless the previous pass left it invalid.
		if(isValid && oldText.equals(newText)) return;

		int i,j;

		for(i=0; i<=lastField; i++) 
			newDataLength[i] = 0;
		
		isMarshalled = false;
		
		// Starts from the blank template, e.g. "   .   .   .   " for IP_MASK, and drops typed
		// characters into their fields.
		marshalledNewText = nulMask.toCharArray();

		// Clearing the field restores the blank template instead of leaving it empty.
		if((newTextLength = newText.length()) == 0) {
			isMarshalled = true;
			for(i=0; i<=lastField; i++)
				dataLength[i] = 0;
			oldText = nulMask;
			super.setText(nulMask);
			isChangedBy_setText = true;
			return;
		}

		isValid = true;

		i = 0;
		int field = 0;
		j = maskOffset[field];
		// Index of the token that ends the current field, or -1 in the last field, which has no
		// closing token.
		int mask = field<lastField ? maskOffset[field+1] - 1 : -1;


		while(i<newTextLength && isValid && j < maxLength) {

			// Typing the separator jumps to the next field even if the current one is not full,
			// e.g. "1.2" fills field 0 with "1" and field 1 with "2".
			if(mask >= 0 && newText.charAt(i) == theMask.charAt(mask)) {		
				j = maskOffset[++field];
				mask = field<lastField ? maskOffset[field+1] - 1 : -1;
			}			
			else if (newText.charAt(i) != ' ') {

				switch(theMask.charAt(j)) {
				default:
					// Outside '#' positions only the exact mask character is accepted, and a field
					// never takes more than its width.
					if( newText.charAt(i) != theMask.charAt(j) ||
					    newDataLength[field] >= maxDataLength[field]   ) isValid = false;
					else {
						marshalledNewText[maskOffset[field]+newDataLength[field]] = newText.charAt(i);
						newDataLength[field]++;
						if( ++j == mask ) j++;
					}
					break;

				case '#':

					if( newText.charAt(i) < '0' || newText.charAt(i) > '9' || 
					    newDataLength[field] >= maxDataLength[field]  ) isValid = false;
					else {
						marshalledNewText[maskOffset[field]+newDataLength[field]] = newText.charAt(i);
						newDataLength[field]++;
						if( ++j == mask ) j++;
					}
					break;
				}
			}

			i++;
		}

		// The caret is saved before rewriting the text so the user's position survives setText.
		int cp = getCaretPosition();

		if(isValid) {

			// The good text is kept even when it is already in mask form, so a later invalid edit
			// puts back this one. Only rewrite when normalising changed something, otherwise
			// setText would raise another event for nothing.
			oldText = String.valueOf(marshalledNewText);
			if(!(newText.equals(oldText))) {
				isMarshalled = true;
				super.setText(oldText);
				isChangedBy_setText = true;
			}

			for(i=0; i<=lastField; i++) 
				dataLength[i] = newDataLength[i];
		}
		else {
			// On invalid input the last good text is restored and the user is warned with a beep.
			super.setText(oldText);
			isChangedBy_setText = true;
			isValid = true;
			getToolkit().beep();
		}
		
		setCaretPosition(cp);
	}

	public void textValueChanged(TextEvent event) {
		// Nothing to do here; processTextEvent() handles all the text changes.
	}

	/**
	 * Edits the text itself on key press so field widths are kept; dataLength must always match
	 * what is shown.
	 */
	public void processKeyEvent(KeyEvent event) {

		char keyAccepted;
		super.processKeyEvent(event);

		// A non-editable field is made read-only on the first key press, not when canEdit is
		// called.
		if(!editable) {
			lock();
			return;
		}

		// A key press consumed below also keeps its typed character from the peer.
		if(event.getID() == KeyEvent.KEY_TYPED && lastKeyPressed != null && lastKeyPressed.isConsumed()) {
			event.consume();
			return;
		}
		
		if( event.getID() ==  KeyEvent.KEY_PRESSED ) {
			lastKeyPressed = event;

			if(getSelectionStart() != getSelectionEnd())	isSomethingSelected = true;
			else						isSomethingSelected = false;

			int cp = getCaretPosition();

			int new_cp = -1;
			int tail   =  0;
			int i, j, mask;

			// Finds the field holding the caret: the last field whose start offset is at or before
			// it.
			currentField = lastField;

			for(i=1; i<=lastField; i++)
				if(cp < maskOffset[i]) {
					currentField = i-1;
					break;
				}

			switch( event.getKeyCode() ) {
			case KeyEvent.VK_SHIFT:
			case KeyEvent.VK_CONTROL:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_END:
				// Completely ignored here...
				return;

			case KeyEvent.VK_LEFT:

				// First, consider only decrementing of *current* field.
				// Or (if current field is empty) previous field or home position.
				// Move caret to the left...

				if(dataLength[currentField] == 0 ||				// Field is empty Or
				   maskOffset[currentField] == cp  ) {			// We're at field's beginning

					if(currentField > 0)	// There is a previous field...
								
						new_cp = maskOffset[currentField-1] + dataLength[currentField-1];

					else					// New position
						new_cp = 0;			// is home
				}
				else {											// Otherwise... Current field contains something.

					if((tail = maskOffset[currentField] + dataLength[currentField]) < cp)
						new_cp = tail;
				}						


				// re-position the cursor past the cursor motion...
				if(new_cp  >= 0)
					setCaretPosition(new_cp + 1);

				return;

			case KeyEvent.VK_RIGHT:

				// Similar to VK_LEFT
				if(dataLength[currentField] == 0 ||
				   dataLength[currentField] + maskOffset[currentField] <= cp) {
				
					if(currentField < lastField) 
						new_cp = maskOffset[currentField+1];
					else
						new_cp = maskOffset[currentField] + dataLength[currentField];
			}

			// re-position the cursor past the cursor motion...
			if(new_cp  > 0)
				setCaretPosition(new_cp - 1);

			return;

			default:
				// Let the clipboard/undo shortcuts through
				if(event.getKeyCode() == KeyEvent.VK_C || event.getKeyCode() == KeyEvent.VK_V
						|| event.getKeyCode() == KeyEvent.VK_X || event.getKeyCode() == KeyEvent.VK_Z  ) {
						
						if(event.isControlDown())
							return;
			
				}
				
				
				break;

			case KeyEvent.VK_INSERT:
				// Shift+Insert paste is blocked.
				if(event.isShiftDown())
					event.consume();
				return;

			case KeyEvent.VK_DELETE:

				// With a selection the peer handles the delete and processTextEvent re-marshals
				// the result.
				if(isSomethingSelected) return;

				tail =  dataLength[currentField] + maskOffset[currentField];

				if(tail <= cp)
					event.consume();
				else {
					oldText = getText();

					// Inserts a blank at the field's data end to keep the total length; the peer
					// then removes the char at the caret.
					tmpText = new StringBuffer(oldText.substring(0, tail))
							            .append(' ')
							            .append(oldText.substring(tail))
							            .toString();
					super.setText(tmpText);

					dataLength[currentField]--;
					isChangedByKeyEvent = true;
					// Both flags are set because both our setText and the peer's edit raise a text
					// event to swallow.
					isChangedBy_setText = true;
					
					setCaretPosition(cp);
				}
				
				// Leave the cursor where it is...
				return;

			case KeyEvent.VK_BACK_SPACE:

				if(isSomethingSelected) return;

				// The greatest issue here is to determine which field's contents to change.
				// Cursor position is used as a hint...
				if(dataLength[currentField] == 0 ||
				   maskOffset[currentField] >= cp) {

					// Move the cursor to the end of the previous field
					if(currentField > 0)
						new_cp = maskOffset[currentField-1] + dataLength[currentField-1];
					else
						new_cp = 0;

					event.consume();
				}
				else {
					tail =  dataLength[currentField] + maskOffset[currentField];
					
					if(tail <= cp)	new_cp = tail;
					else			new_cp = cp;

					oldText = getText();

					tmpText = new StringBuffer(oldText.substring(0, tail))
							            .append(' ')
							            .append(oldText.substring(tail))
							            .toString();
					super.setText(tmpText);

					dataLength[currentField]--;					
					isChangedByKeyEvent = true;
					isChangedBy_setText = true;
				}

				setCaretPosition(new_cp);

				return;
			}

			// Try this later AFTER the 'default:' part
			// to save from useless computation in case of ignored keys.
			if( (keyAccepted = keyAccepted(event)) == '\0' ) {
				getToolkit().beep();
				event.consume();
				return;
			}

			mask = currentField<lastField ? maskOffset[currentField+1] - 1 : -1;

			// Typing the separator moves to the next field, but only if the current field already
			// holds data.
			if(mask >= 0 && keyAccepted == theMask.charAt(mask)) {
				if(dataLength[currentField] == 0 || isSomethingSelected) {
					getToolkit().beep();
				} 
				else if(currentField < lastField) {
					
					new_cp = maskOffset[currentField+1];
					setCaretPosition(new_cp);
				}
				event.consume();
				return;
			}

			if(isSomethingSelected) return;

			tail =  dataLength[currentField] + maskOffset[currentField];

			// Characters are appended at the data end of the field, never after blank gaps.
			j = tail > cp ? cp : tail;

			if(j >= maxLength) {
				getToolkit().beep();
				event.consume();
				return;
			}
			else if(mask >= 0 && j == mask) j = mask + 1;

			switch(theMask.charAt(j)) {

			case '#':

				if(keyAccepted < '0' || keyAccepted > '9') {
					getToolkit().beep();
					event.consume();
					
					return;
				}

				// Okay, the keystroke is in [ '0' : '9' ] and
				// we are in 'digits' position. Need to check if
				// we can accept more characters for this field
				// or it is time to move on to the next field.

				if(dataLength[currentField] < maxDataLength[currentField]) {
				
					new_cp = tail > cp ? cp : tail;

					oldText = getText();

					// Drops one blank just past the data so the peer's insertion keeps the text at
					// mask length.
					tmpText = new StringBuffer(oldText.substring(0, tail))
							            .append(oldText.substring(tail+1))
							            .toString();
					super.setText(tmpText);


					dataLength[currentField]++;
					isChangedByKeyEvent = true;
					isChangedBy_setText = true;
				}
				else {
					if(currentField < lastField) {

						// Cursor is inside this full field
						if( (tail =  dataLength[currentField] + maskOffset[currentField]) > cp ) {
							getToolkit().beep();
							event.consume();
							new_cp = cp;
						}
						else {
							// Check if there's an opportunity to accept this char
							// in the next field...
							
							if(dataLength[currentField+1] < maxDataLength[currentField+1]) {

								tail =  dataLength[currentField+1] + maskOffset[currentField+1];

								oldText = getText();

								tmpText = new StringBuffer(oldText.substring(0, tail))
								            .append(oldText.substring(tail+1))
								            .toString();
								super.setText(tmpText);

								dataLength[currentField+1]++;
								isChangedByKeyEvent = true;
								isChangedBy_setText = true;

								new_cp = maskOffset[currentField+1];
							}
							else {
								tail =  dataLength[currentField + 1] + maskOffset[currentField + 1];

								getToolkit().beep();
								event.consume();

								new_cp = tail;
							}
						}
					}
					else		// No room left in the last field => reject this char
					{
						new_cp = maxLength;

						getToolkit().beep();
						event.consume();
					}

				}

				setCaretPosition(new_cp);

				return;

			default:

				if( keyAccepted != theMask.charAt(j)) {
					isValid = false;
					
				}
			}
		}
	}


	/**
	 * With allowedChars set, isAllowed true makes it a whitelist and false a blacklist; '\0' means
	 * rejected.
	 */
	protected char keyAccepted(KeyEvent event) {
		// Override to implement your 'ranged' accept conditions.
		char c = event.getKeyChar();
		
	
		if(allowedChars != null) {
			int i;

			for(i=0; i<allowedChars.length; i++)
				if(c == allowedChars[i]) {	// If the char is IN the list...

					if(isAllowed)
						return c;			// Accept is also there (list of ALLOWED chars)
					else
						return '\0' ;
				}

			if(i == allowedChars.length)	// Nothing found... 
				if(isAllowed)
					return '\0' ;
				else
					return c;				// Accept is right, because list of DENIED chars
			else
				return c;
		}
		else
			return c;
	}
	
	public void canEdit(boolean can) {
		editable = can;
	}


	/**
	 * Always true, so AWT layout treats this component as valid.
	 */
	public boolean isValid() { return true; }

	/**
	 * The blank template counts as empty and is returned as "".
	 */
	public String getValue() {

		fieldValue = getText();
		if(nulMask.equals(fieldValue)) fieldValue = "";

		return fieldValue;
	}

	/**
	 * A text set before the peer exists raises no text event, so it is fitted to the mask here.
	 */
	public void addNotify() {
		super.addNotify();
		processTextEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
	}

	public void setValue(String str) {

		// setText here bypasses processTextEvent's flags, so the next text event reformats str
		// into the mask.
		if(str == null || str.length() == 0)
			super.setText(nulMask);
		else
			super.setText(str);
	}

	public boolean isCharValid(char c) {

		if(allowedChars != null) {
			int i;

			for(i=0; i<allowedChars.length; i++)
				if(c == allowedChars[i]) {	// If the char is IN the list...

					if(isAllowed)
						return true;		// Accept is also there (list of ALLOWED chars)
					else
						return false ;
				}

			if(i == allowedChars.length)	// Nothing found... 
				if(isAllowed)
					return false ;
				else
					return true;			// Accept is right, because list of DENIED chars
			else
				return true;
		}

		return true;
	}

	public boolean isStringValid(String s) {

		for(int i=0; i<s.length(); i++)
			if(!isCharValid(s.charAt(i)))
				return false;

		// Counts the data already in the fields, as the text always has the mask's length.
		int o = s.length();
		for(int i=0; i<=lastField; i++)
			o += dataLength[i];

		if(o >= maxLength)
			return false;

		return true;
	}

	protected boolean isKeyAllowed(KeyEvent event) {
		
		if(allowedChars != null) {
			char c = event.getKeyChar();
			return isCharValid(c);
		}
		return true;
	}
	
	/**
	 * Builds nulMask and per-field offsets; e.g. IP_MASK gives offsets 0,4,8,12 and widths 3 each.
	 */
	void init() {
		for(int i=0; i<maxLength; i++) 
			if(allowedTokens.indexOf(theMask.charAt(i)) >= 0) {
				lastField ++;
				nulMask = new StringBuffer(nulMask).append(theMask.charAt(i)).toString();
			}
			else nulMask = new StringBuffer(nulMask).append(' ').toString();

		maxDataLength   = new int[lastField+1];
		newDataLength   = new int[lastField+1];
		dataLength   = new int[lastField+1];
		maskOffset      = new int[lastField+1];

		currentField = 0;

		for(int i=0; i<maxLength; i++)
			if(allowedTokens.indexOf(theMask.charAt(i)) >= 0) {			
				maxDataLength[currentField] = i - maskOffset[currentField];
				maskOffset[++currentField]  = i+1;
			}
		
		// The last field runs to the end of the mask as no token closes it.
		maxDataLength[lastField] = maxLength - maskOffset[lastField];

		oldText = nulMask;
		super.setText(oldText);
	}
	
	private boolean isClipBoardValid() {

		String s = null;

		// Reads the clipboard as a string and checks it against the filter and length limit.
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);

		if(t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
                s = (String)t.getTransferData(DataFlavor.stringFlavor);
            } 
			catch (UnsupportedFlavorException e) {
                return false;
            } 
			catch (IOException e) {
                return false;
            }
		}
		else return false;



		return isStringValid(s);


	}		

	void lock() {
		this.setEditable(false);
	}

	void unlock() {
		this.setEditable(true);
	}

}
