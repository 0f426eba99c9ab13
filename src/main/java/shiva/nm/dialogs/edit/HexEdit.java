/*
 * An upper-case hex entry field whose length is given in bytes and doubled into characters. For
 * example, the default of 4 bytes allows 8 characters. Keys are filtered by iskeyAllowed, and
 * translateKey upper-cases lower-case letters.
 */
package shiva.nm.dialogs.edit;

import shiva.nm.dialogs.locale.StringTable;

public class HexEdit extends LimitedTextField
{

	//==================================================================

	public HexEdit()
	{
		this(4, "");
	}		  

	//=======================================================================

	public HexEdit(int maxNum)
	{
		this(maxNum, "");
	}		  

	//=======================================================================

	public HexEdit(int maxNum, String text)
	{
		// Two hex digits per byte.
		
		super (maxNum*2, text, UCASE | HEX, LEFT, SUNKEN);
		
	}

	//=======================================================================
	
	public String GetHexNumber()
	{
		return(this.getText());
	}
	
	//=======================================================================

	protected char translateKey(int key)
	{
		// Automatically transform to upper-case
		
		if (Character.isLowerCase((char)key)) 
		   return (Character.toUpperCase((char)key));
 		else 
 		   return ((char)key);
		
	}

	//-------------------------------------------------------------------

	protected boolean iskeyAllowed(int key)
	{
		// Character.isDigit is true for any Unicode digit, not only 0 to 9.
		if (Character.isDigit((char) key))	// Digits fine
		   return(true);
		// The codes 97 to 102 are a to f and 65 to 70 are A to F, so a letter such as g is
		// refused.
		if (Character.isLetter((char) key)  // Letters fine if hex
		    && (((key>=97) && (key<= 102)) || ((key>=65) && (key<= 70))))
		   return(true);
		// A refused key shows the localised illegal-character message before returning false.
		showStatus(StringTable.get("ID_ILLEGALCHAR"));		   		
		return(false);
		
	}
	
	//-------------------------------------------------------------------

}
