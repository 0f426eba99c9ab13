package shiva.nm.dialogs.edit;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

public class IPAddressEdit extends IPEdit
{
    
/**
 * Loopback value that is rejected for the first field in an IP address
 */
static final int RESERVED_LOOPBACK = 127;

public IPAddressEdit()
{
	// The default bounds leave out 0 and the values above 253 in the first field.
	this("1.0.0.0", "253.255.255.255");
}

//==================================================================

public IPAddressEdit(String min, String max)
{
	super(min, max);
}

//==================================================================

public IPAddress GetIPAddress()
{
	return ( super.GetIPAddress() );
}

//-------------------------------------------------------------------

public boolean SetIPAddress (IPAddress ipa)
{
	return (super.SetIPAddress(ipa));
}
//-------------------------------------------------------------------

protected IPNetMask GetSubnetAddress()
{
	return ( super.GetSubnetAddress());
}

//-------------------------------------------------------------------

protected boolean SetSubnetAddress(IPNetMask ipnetmask)
{
	return (super.SetSubnetAddress(ipnetmask));
}

//--------------------------------------------------------------------
  
  protected boolean allowNewValue(IPField field, int nValue)
  {
  
  	  // Only the first field is checked, so 127 is accepted in fields two to four.
  	  if ( (field == this.field1)
  	           && 
  	  	    (nValue == IPAddressEdit.RESERVED_LOOPBACK)
  	  	   )
  	  	{
  	  	  // Reject the loopback value only when it lies within the field's range.
  	  	  if (   (field.GetMinimum() <= nValue) 
  	  	      && (nValue <= field.GetMinimum() + field.GetRange())
  	  	      )
  	  	  {
  	  	  	// For example, with a minimum of 1 and a range of 252, 127 lies within 1 to 253, so
  	  	  	// the status message is shown and the value is refused.
  	  	  	field.showStatus(StringTable.get("ID_IPLOOPBACK"));
  	  		return(false);  
  	  	  }	
  	  }
  		
  	  // Values that are not refused here are accepted as far as this check goes.
  	  return(true);
  }
  //--------------------------------------------------------------------
  
}
