package shiva.nm.dialogs.edit;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.DialogUtil;

import symantec.itools.util.Timer;

/*
 * LimitedTextField class.  
 * Single-line text field limited to a maximum number of characters,
 * with selection, undo and a blinking caret.
 * Notifies its ActionListeners when the text changes.
 */
public class LimitedTextField extends Canvas implements FocusListener, KeyListener,
								        MouseListener, ActionListener {
// text style
	protected static final int BOTHCASE  = (1 << 0);
	protected static final int UCASE     = (1 << 1);
	protected static final int LCASE     = (1 << 2);
	protected static final int NUMBER    = (1 << 3);
	protected static final int PHONE     = (1 << 4);
	protected static final int HEX		 = (1 << 5);

	protected static final String ucase   = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	protected static final String lcase   = new String("abcdefghijklmnopqrstuvwxyz");
	protected static final String hex   = new String("ABCDEF1234567890");
	protected static final String numbers = new String("1234567890-");

// border style	
	public static final int NONE    = 1;
	public static final int SUNKEN  = 2;
	public static final int RAISED  = 3;


//	align
	public static final int LEFT    = 1;
	public static final int RIGHT   = 2;
	public static final int CENTER  = 3;
	
	protected String text;
	protected int maxNum;
	protected String undoString;
	protected int textStyle;
	protected int align;
	protected int borderStyle;
	protected int extraHSpace = 2;   // extra horizontal space inside text box
	protected int extraVSpace = 2;   // extra vertical space inside text box
	protected Color backColor = Color.white;
	protected Color textColor = Color.black;
	protected Color selBackColor = Color.red;
	protected Color selTextColor = Color.yellow;
	protected boolean focus = false;
	protected boolean caretVisible = false;
	protected int caretTimerDelay = 400;   // how often should caret blink
	protected Timer caretTimer;
	protected int caretPos;
	protected int selStart;

	transient ActionListener actionListener;

//	************************************************************************************
/*
 *	Creates a Limited Text Field that allows UpperCase and LowerCase and no numbers
 */  
	public LimitedTextField(int maxNum, String text) {
		this (maxNum);
		
		Assert.notNull( text);
//		Initialize data fields
		this.align = LEFT;
		this.borderStyle = SUNKEN;
		this.textStyle = BOTHCASE;
		this.text = text;
	}
//	*************************************************************************
//	Constructors creates a Limited Text Field that displays Lower case and Uppercase ONLY
	public LimitedTextField(int maxNum) {
		this.maxNum = maxNum;
//		Initialize data fields
		this.align = LEFT;
		this.borderStyle = SUNKEN;
		this.textStyle = BOTHCASE;

		caretTimer    = new Timer(caretTimerDelay, true);
		caretTimer.addActionListener( this);

		text = new String();

		addFocusListener( this);
		addMouseListener( this);
		addKeyListener( this);
	}

    protected LimitedTextField( int maxNum, String text, int textStyle, int align, int borderStyle) {
		this(maxNum);

		Assert.notNull( text);
//		Initialize data fields
		this.align = align;
		this.borderStyle = borderStyle;
		this.textStyle = textStyle;
		this.text = text;
    }

	/**
	 * True only when every bit of s is also set in textStyle, so a combined style such as UCASE |
	 * NUMBER matches either flag on its own.
	 */
	protected boolean isTextStyle( int s) {
		return(( textStyle & s ) == s );
	}
	
	/**
	 * The border values are plain numbers rather than single bits, so the test is an equality
	 * check and not the bit test of isTextStyle.
	 */
	protected boolean isBorderStyle( int s) {
		return( borderStyle == s );
	}

	/**
	 * A style whose bits are already all set is left alone, which also skips the repaint.
	 */
	public void SetTextStyle( int s) {
		if( !isTextStyle(s)) {
			textStyle = s;
			repaint();
		}
	}
	
	public void SetBorderStyle( int s) {
		if( !isBorderStyle(s)) {
			borderStyle = s;
			repaint();
		}
	}

	protected void showStatus (String msg)  {
		Applet applet;
//		Get applet so we can display status window
		applet = DialogUtil.getApplet (this);
		if (applet != null) {
			applet.showStatus (msg);
		}
	}

	public String getText() {
		return text;
	}

	public String setText( String text) {
		String txt = this.text;
		// The shown caret is erased while the old text still places it.
		if( caretVisible && txt.compareTo(text) != 0)
			paintCaretInternal();
		this.text = text;
		
		// Only a real change resets the undo copy, repaints and moves the caret. moveCaret(0)
		// clamps the caret to the new length and collapses any selection. Listeners are not
		// notified here, so a listener can call setText without re-entering itself.
		if( txt.compareTo(text) != 0) {
			pushUndo();
			paintInsideRect();
			moveCaret(0);
		}
		
		return txt;
	}

	public int getAlign() {
		return align;
	}

	public int setAlign( int align) {
		Assert.notFalse( align == LEFT || align == CENTER || align == RIGHT);
		int oldAlign = this.align;
		this.align = align;
		return oldAlign;
	}

	public void paint( Graphics g) {
	    super.paint (g);
		synchronized( this) {
			// The background is filled before the border is drawn, and the clip is then narrowed
			// to the inside area so the text cannot paint over the border.
			Rectangle r = new Rectangle( 0, 0, getSize().width, getSize().height);
			String str;

		//	Draw Background
			g.clipRect( r.x, r.y, r.width, r.height);
			g.setColor( isEnabled()? backColor : getBackground());

//	    	Paint background with color
	    	g.fillRect (r.x, r.y, r.width, r.height);	

//	draw border
			if( !isBorderStyle( NONE)) {
				DrawBorder( g);

//	Set r to rect withough border color
				int borderWidth = ControlGraphics.BorderWidth();
				r.x += borderWidth;
				r.y += borderWidth;
				r.width -= 2*borderWidth;
				r.height -= 2*borderWidth;
//	Setup clip around text
				g.clipRect( r.x, r.y, r.width, r.height);
			}

//	Make sure there is text
			if( text.length() > 0) {
				FontMetrics fm = getFontMetrics( getFont());
//	setup extra space as needed
				int fromLeft = extraHSpace;

				// Offset example: with an inside width of 104, extraHSpace 2 and a text 60 pixels
				// wide, CENTER gives 2 + (100 - 60)/2 = 22 and RIGHT gives 2 + 40 = 42.
				// getCaretPixelPos repeats this sum, so the two must change together.
				if( align != LEFT) {
					int widthStr = fm.stringWidth( text);
					int widthControl = getInsideRect().width - 2*extraHSpace;
					if( align == RIGHT) {
						fromLeft += widthControl - widthStr;
					}
					else if( align == CENTER) {
						fromLeft +=  (widthControl - widthStr)/2;
					}
				}
//	Any text selected ??
				if( hasSelection() && focus) {
					int start = Math.min( selStart, caretPos);
					int end = Math.max( selStart, caretPos);
					int start_x = r.x + fromLeft;
//	Text left to the selection
					str = text.substring( 0, start);
					if( str.length() > 0) {
						g.setColor( textColor);
						g.drawString( str, start_x, r.y + extraVSpace + fm.getAscent() 
							- fm.getDescent()/2);
						start_x += fm.stringWidth( str);
					}
//	Selected text
					str = text.substring( start, end);
					if( str.length() > 0) {
						g.setColor( selBackColor);
						g.fillRect( start_x, r.y + extraVSpace/2, fm.stringWidth( str), r.height - extraVSpace);
						g.setColor( selTextColor);
						g.drawString( str, start_x, r.y + extraVSpace + fm.getAscent() 
							- fm.getDescent()/2);
						start_x += fm.stringWidth( str);
						g.setColor( textColor);
					}
//	Text right to the selection
					str = text.substring( end);
					if( str.length() > 0) {
						g.setColor( textColor);
						g.drawString( str, start_x, r.y + extraVSpace + fm.getAscent() 
							- fm.getDescent()/2);
						start_x += fm.stringWidth( str);
					}
				}
//	No text selected so draw entire text
				else {
					if( isEnabled()) {
						g.setColor( textColor);
						g.drawString( text, r.x+fromLeft, r.y + extraVSpace + fm.getAscent() 
							- fm.getDescent()/2);
					}
					else {
						// A disabled field draws the text twice, a lighter copy shifted one pixel
						// down and right under a darker copy, to give an etched look.
						g.setColor( getBackground().brighter().brighter().brighter());
						g.drawString( text, r.x+fromLeft+1, r.y + extraVSpace + fm.getAscent() 
							- fm.getDescent()/2 + 1);
						g.setColor( getBackground().darker().darker().darker());
						g.drawString( text, r.x+fromLeft, r.y + extraVSpace + fm.getAscent() 
							- fm.getDescent()/2);
					}
				}
			}

//	re-render caret if neccessary
			if( caretVisible) {
				// A repaint wipes the XOR caret, so the flag is cleared first. paintCaretInternal
				// then draws it again and sets the flag back to true.
				caretVisible = false;
				if( focus) {
					paintCaretInternal();
				}
			}
			validate();
		}
	}

	protected Rectangle getInsideRect() {
		Rectangle r = new Rectangle( 0, 0, getSize().width, getSize().height);
		if( !isBorderStyle( NONE)) {
//	Set r to rect withough border color
			int borderWidth = ControlGraphics.BorderWidth();
			r.x += borderWidth;
			r.y += borderWidth;
			r.width -= 2*borderWidth;
			r.height -= 2*borderWidth;
		}
		return r;
	}

	protected void paintInsideRect() {
		Rectangle r = getInsideRect();
		repaint( r.x, r.y, r.width, r.height);
	}

	protected void DrawBorder( Graphics g) {
		Assert.notNull(g);

		Dimension dim = getSize();
		int w = Math.max( getMinimumSize().width, dim.width);
		int h = Math.max( getMinimumSize().height, dim.height);
		if( isBorderStyle( SUNKEN)) {
			ControlGraphics.SunkenBorder( this, g, new Rectangle( 0, 0, w, h));
		}
		else if( isBorderStyle( RAISED)) {
			ControlGraphics.RaisedBorder( this, g, new Rectangle( 0, 0, w, h));
		}
		else
			Assert.notFalse( false);
	}

//	*****************************************************************************************
//	These functions are for managing the undo buffer

	private void notifyParent() {
		if( getParent() != null && actionListener != null)
			actionListener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, null));
	}

	private void pushUndo() {
		undoString = text;
	}

	public void undo() {
		if( undoString != null && undoString.length() > 0) {
			setText( undoString);
			notifyParent();
		}
	}

//	*****************************************************************************************
//	These functions are for modifying the text field
//			can be called from sub-class if needed

	public int GetMaxNum() {
		return maxNum;
	}
	
	public void setMaxNum(int maxLength) {
		maxNum=maxLength;
	}
	
	/**
	 * Checked before each typed character is added; a longer text set by setText or left by
	 * setMaxNum also counts as full.
	 */
	protected boolean maxNumReached() {
		return( text.length() >= maxNum);
	}

	public void keyReleased(KeyEvent event) {
    }

	public void keyPressed(KeyEvent event) {

		// Editing and navigation keys return early. All other keys fall through to the insert path
		// below.
		switch( event.getKeyCode()) {
			case KeyEvent.VK_DELETE:
				if( hasSelection())
					deleteSelection();
				else
					removeChar(1);
				return;

			case KeyEvent.VK_BACK_SPACE:
				// Alt+Backspace restores the text saved by the last pushUndo instead of deleting.
				if( (event.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK)
					undo();
				else if( hasSelection())
					deleteSelection();
				else if( caretPos > 0)
					removeChar(-1);
				return;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_DOWN:
				moveCaret( -1, event.isShiftDown());
				return;
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_UP:
				moveCaret( 1, event.isShiftDown());
				return;
			// Ctrl+X runs undo here, not cut. Without Ctrl, X is inserted as a normal key.
			case KeyEvent.VK_X:
				if( event.isControlDown()) {
					undo();
					return;
				}
				break;
//	map numeric keypad digits to the ordinary digit key codes
			case KeyEvent.VK_NUMPAD0:
			case KeyEvent.VK_NUMPAD1:
			case KeyEvent.VK_NUMPAD2:
			case KeyEvent.VK_NUMPAD3:
			case KeyEvent.VK_NUMPAD4:
			case KeyEvent.VK_NUMPAD5:
			case KeyEvent.VK_NUMPAD6:
			case KeyEvent.VK_NUMPAD7:
			case KeyEvent.VK_NUMPAD8:
			case KeyEvent.VK_NUMPAD9:
				// The keypad codes sit 48 above the digit codes: VK_NUMPAD0 (96) - 48 = 48, which
				// is VK_0 and the char '0'. This lets translateKey cast keypad digits straight to
				// characters.
				event.setKeyCode( event.getKeyCode() - 48);
				break;

			case KeyEvent.VK_HOME:
				moveCaret( - caretPos, event.isShiftDown());
				return;
			case KeyEvent.VK_END:
				moveCaret( text.length() - caretPos, event.isShiftDown());
				return;
		}

		// Keys that type no character, such as Shift, Ctrl, Alt, Enter, Escape and the function
		// keys, change nothing. Tab still goes to iskeyAllowed, where IPEdit takes it to move to the
		// next field.
		if( event.getKeyChar() == KeyEvent.CHAR_UNDEFINED
				|| ( Character.isISOControl( event.getKeyChar()) && event.getKeyChar() != '\t'))
			return;

		if( !iskeyAllowed( event.getKeyCode()))
			return;
		
		// The selection is deleted before the length check, so typing over a selection still works
		// when the field is full.
		if( hasSelection())
			deleteSelection();
		
		if( maxNumReached()) {
			showStatus( StringTable.get("ID_TOOMANYCHARS"));
			return;
		}
		else
			showStatus(new String());

//		Everything is ok, so add character and move caret 1
		addCharacter( translateKey( event.getKeyCode()));
		paintInsideRect();
		moveCaret(1);
	}

	public void keyTyped(KeyEvent event) {
    }

	/**
	 * Inserts at the caret without moving it; the caller moves the caret afterwards. Example:
	 * "abcd" with the caret at 2 and c = 'x' gives "abxcd".
	 */
	protected void addCharacter( char c) {
		pushUndo();
		String strNew = new String( "");
		if( caretPos < text.length()) {
			strNew = text.substring( caretPos);
			text = text.substring( 0, caretPos);
		}
		text = text + c + strNew;	
		notifyParent();
	}
	
	/**
	 * With a selection, this returns the character just before the selected range rather than the
	 * one before the caret. It returns 0 at the start of the text.
	 */
	protected char getPrevChar() {
		if( hasSelection()) {
			int before = Math.min( caretPos, selStart);
			if( before == 0)
				return 0;
			else
				return text.charAt( before - 1);
		}
		else {
			if( caretPos == 0)
				return 0;
			else
				return text.charAt( caretPos - 1);
		}
	}

	protected char getNextChar() {
		if( hasSelection()) {
			int after = Math.max( caretPos, selStart);
			if( after == text.length())
				return 0;
			else
				return text.charAt( after);
		}
		else {
			if( caretPos == text.length())
				return 0;
			else
				return text.charAt( caretPos);
		}
	}

	/**
	 * Subclasses can override this and iskeyAllowed to filter or map keys. The default casts the
	 * key code straight to a char.
	 */
	protected char translateKey( int key) {
		return( (char) key);
	}

	protected boolean iskeyAllowed( int key) {
		return true;
	}

	protected boolean isDeleteAllowed( int num, int pos) {
		return true;
	}

//	*******************************************************************************************
//	Manges : text selection & caret
//	

	protected boolean hasSelection() {
		return( selStart != caretPos);
	}

	public String getSelection() {
		return( text.substring( Math.min( selStart, caretPos), Math.max( selStart, caretPos)));
	}

	public void selectAll() {
		selStart = 0;
		caretPos = text.length();
		if( hasSelection())
			paintInsideRect();
	}

	/**
	 * A positive count (selStart after caretPos) deletes forward from the caret. A negative count
	 * first moves the caret back to the start of the selection, so either way the selected range
	 * is removed.
	 */
	private synchronized void deleteSelection() {
		removeChar( selStart - caretPos);
		selStart = caretPos;
	}

	private synchronized void removeSelection() {
		if( hasSelection()) {
			selStart = caretPos;
			paintInsideRect();
		}
	}

	/**
	 * A negative num deletes before the caret: the caret is moved back first, then |num|
	 * characters are removed forward. Example: "abcd" with the caret at 3 and num = -1 moves the
	 * caret to 2 and leaves "abd".
	 */
	private synchronized void removeChar( int num) {
		if( !isDeleteAllowed( num, caretPos))
			return;
		
		showStatus(new String());
		pushUndo();
		
		if( num < 0) {
			moveCaret( num);
			num *= -1;
		}
		
		String strNew = new String();
		// At caret 0 the whole text is the tail. If num reaches past the end, the tail is dropped
		// entirely.
		if( caretPos > 0 && caretPos <= text.length()) {
			strNew = text.substring( 0, caretPos);
			text = text.substring( caretPos);
		}
		if( num < text.length())
			strNew += text.substring( num);
		text = strNew;
		paintInsideRect();
		notifyParent();
	}

	/**
	 * Unlike the two-argument form, this always collapses the selection onto the new caret
	 * position.
	 */
	private synchronized void moveCaret( int num) {
		moveCaret( num, false);
		selStart = caretPos;
	}

//	Move caret before beginning of string
	protected boolean moveUnder( boolean select) {
		return false;
	}

//	Move caret after end of string
	protected boolean moveOver( boolean select) {
		return false;
	}

	/**
	 * The old caret must be erased while caretPos still holds its old value. The XOR line is only
	 * removed by drawing it again at the same x.
	 */
	private synchronized void moveCaret( int num, boolean select) {
//	erase caret in arrear
		if( caretVisible)
			paintCaretInternal();

//	is there any selecton until this point?
		if( hasSelection() && !select)
			removeSelection();

//	if select is set and no selection, remember where selection starts
		if( select && !hasSelection())
			selStart = caretPos;

		// The caret is clamped to 0..text.length(). moveUnder and moveOver let a subclass take
		// over at either end; returning true skips the rest of the update.
		caretPos += num;

//	Moved caret before start of string ?
		if( caretPos < 0) {
			caretPos = 0;
			if( moveUnder( select))
				return;
		}

//	Moved caret passed end of string ?
		if( caretPos > text.length()) {
			caretPos = text.length();
			if( moveOver( select))
				return;
		}

//	was there selection and now it's not ?
		if( !select)
			selStart = caretPos;

		if( hasSelection())
			paintInsideRect();
		else
			paintCaretInternal();
	}

	/**
	 * Returns the offset relative to the inside rectangle plus extraHSpace; the caller adds those
	 * two amounts.
	 */
	private int getCaretPixelPos() {

		Assert.notFalse( caretPos <= text.length());

//		Get the font ascent and descent		
		FontMetrics fm = getFontMetrics( getFont());
		int pos;
		int fromLeft = 0;
		if( align != LEFT) {
			int widthStr = fm.stringWidth( text);
			int widthControl = getInsideRect().width - 2*extraHSpace;
			if( align == RIGHT) {
				fromLeft += widthControl - widthStr;
			}
			else if( align == CENTER) {
				fromLeft +=  (widthControl - widthStr)/2;
			}
		}
		pos = fromLeft + fm.stringWidth( text.substring(0, caretPos));
		return( pos);
	}

//	Write caret on screen
	private synchronized void paintCaretInternal() {
		if( focus) {
			Rectangle r = getInsideRect();
			int pos = r.x + extraHSpace + getCaretPixelPos();

			Graphics g = getGraphics();
			if( g != null) {
				g.clipRect( r.x, r.y, r.width, r.height);
				g.setColor( textColor);
				// In XOR mode, drawing the same line twice restores the background. That is why
				// caretVisible flips on every call and why the caret blinks.
				g.setXORMode( backColor);
				g.drawLine( pos, r.y + extraVSpace/2, pos, r.y + r.height - extraVSpace);
				caretVisible = !caretVisible;
			}
		}
		else
			caretVisible = false;
	}
	
//	make the caret blink when in focus
	private void blinkCaret() {
		if( focus) {
//	toggle caret
			paintCaretInternal();
		}
	}

//	*******************************************************************************************
//	Manges : getting the focus
//	

	private synchronized void showCaretFocus() {
		focus = true;
		caretTimer.start();
		paintCaretInternal();
	}

	/**
	 * An unselected caret that is still shown is drawn once more here, which erases it before
	 * focus is cleared.
	 */
	private synchronized void removeCaretFocus() {
		caretTimer.stop();
		if( hasSelection())
			removeSelection();
		else if( caretVisible)
			paintCaretInternal();
		focus = false;
	}

//	*******************************************************************************************
//	Manges : mouse clicks
//	

	public void mouseClicked(MouseEvent evt) {
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mouseReleased(MouseEvent evt) {
	}

	public void mousePressed(MouseEvent evt) {

		if( evt.getClickCount() == 2) {
			selectAll();
		}
		requestFocus();
	}

//	*******************************************************************************************
//	Manges : various events
//	

	public void actionPerformed(ActionEvent event) {
		// The field also listens for its own caret timer. Only that timer's ticks toggle the
		// caret.
		if( event.getSource() != this && event.getSource() == caretTimer) {
			blinkCaret();
		}
	}

/*	Repaints the control after it gets enabled or disabled */	
	public synchronized void setEnabled( boolean b) {
  		if (b) {
			super.setEnabled(true);
			repaint();
		} else {
			super.setEnabled(false);
			repaint();
		}
	}

	public void focusGained(FocusEvent evt) {
		showCaretFocus();
	}

	public void focusLost(FocusEvent evt) {
		removeCaretFocus();
	}

//	**************************************************************************
//	 These functions return the minimum & preferred sizes of controls

	protected int getExtraSpace() {
		return 0;
	}

	/**
	 * The width is sized for maxNum + 1 average characters of the allowed set. Example: a set 260
	 * pixels wide over 26 characters averages 10, so maxNum 8 gives 90 plus border and padding.
	 */
	public synchronized Dimension getMinimumSize() {

		FontMetrics fm = getFontMetrics( getFont());
		String strTest = new String();
//		Add numbers if NUMBER style
		if( isTextStyle( NUMBER) || isTextStyle( PHONE))
			strTest += numbers;
//		Add lower case if LOWER style
		if( isTextStyle( LCASE))
			strTest += lcase;
//		Add upper case if UPPER style
		if( isTextStyle( UCASE))
			strTest += ucase;
//		Add hex digits if HEX style
		if( isTextStyle( HEX))
			strTest += hex;
//		Add all characters if no style above matched
		if( strTest.length() == 0)
			strTest +=  ucase + lcase + numbers;

// 	Fit the control to max number of characters and the height of above chracters
		int fontHeight = fm.getAscent();
		// Digits, '-' and capitals have no descenders, so those styles leave out the descent and
		// give a shorter field.
		if( !isTextStyle( NUMBER) && !isTextStyle( PHONE) && !isTextStyle( UCASE))
			fontHeight += fm.getDescent();
		int borderWidth = 0;
		if( !isBorderStyle( NONE))
			borderWidth = ControlGraphics.BorderWidth();

       return new Dimension(
    	    fm.stringWidth(strTest)*(maxNum+1)/strTest.length() + 
    	    								getExtraSpace() + borderWidth*2 + extraHSpace*2, 
    	    fontHeight + borderWidth*2 + extraVSpace*2);
    }

    public synchronized Dimension getPreferredSize() {
        return getMinimumSize();
    }

	boolean tabbable() {
		return isEnabled();
	}

	public void setBackGroundColour( Color col) {
		backColor = col;
		repaint();
	}

//	**************************************************************************
//	 These functions add & remove Action listeners
//

	public synchronized void addActionListener(ActionListener l) {
		// AWTEventMulticaster chains the listeners. Adding or removing one returns a new chain, or
		// null once the chain is empty.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

}
