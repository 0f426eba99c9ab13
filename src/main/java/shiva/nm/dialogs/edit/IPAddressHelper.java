/*
 * Static helpers that compare addresses and masks as numbers. Each one turns its argument into
 * text with toString, parses that text with IPAddress.inetaddr into a long, and then masks or
 * shifts the result. The subnet checks AND addresses with a mask. The field helpers take out one
 * 8-bit byte of the parsed value, and the str variants turn that byte into decimal text.
 */
package shiva.nm.dialogs.edit;

import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

public class IPAddressHelper
{

//==================================================================

public static boolean SameSubnet(IPAddress one, IPAddress two, IPNetMask subnet)
{
	// Parsing all three values the same way means the AND comparison below holds whatever byte
	// order inetaddr uses.
	long netAddrOne		= IPAddress.inetaddr(one.toString());
	long netAddrSubnet	= IPAddress.inetaddr(subnet.toString());
	long netAddrTwo	    = IPAddress.inetaddr(two.toString());
	
	return(  (netAddrOne & netAddrSubnet) == (netAddrTwo & netAddrSubnet)  );
}

//-------------------------------------------------------------------

public static boolean DifferentSubnet(IPAddress one, IPAddress two, IPNetMask subnet)
{
	return(! SameSubnet(one, two, subnet));
}

//-------------------------------------------------------------------

public static boolean isOnSubnet(IPAddress ipaddr, IPNetMask subnet)
{
	// This value is what IPAddress.netMask gives for the address, not the address itself.
	long netAddrOne		= IPAddress.netMask(IPAddress.inetaddr(ipaddr.toString()));
	long netAddrSubnet	= IPAddress.inetaddr(subnet.toString());
	
	// True when every bit set in the netMask value is also set in the given mask, so a mask with
	// the same bits or more passes.
	return(  (netAddrOne & netAddrSubnet) == netAddrOne  );
}

//-------------------------------------------------------------------

public static boolean isDefaultSubnet(IPAddress ipaddr, IPNetMask subnet)
{
	long netAddrOne		= IPAddress.netMask(IPAddress.inetaddr(ipaddr.toString()));
	long netAddrSubnet	= IPAddress.inetaddr(subnet.toString());
	
	// Unlike isOnSubnet, this needs the two masks to match exactly, with no extra bits.
	return(  netAddrSubnet == netAddrOne  );
}

//-------------------------------------------------------------------

public static boolean Validate(IPAddress ipaddr)
{			
	return (ipaddr.isValid(ipaddr.toString()));  
}

//-------------------------------------------------------------------

public static boolean ValidateSubnet(IPAddress ipaddr, IPNetMask ipsub)
{			
	// The checks run in order and stop at the first failure, so isOnSubnet runs only when both the
	// address and the mask pass their own isValid checks.
	if (   (Validate(ipaddr))
		&& (ipsub.isValid(ipsub.toString()))
		&& (isOnSubnet(ipaddr, ipsub))
	   )
      return(true);
   else 
      return(false);   
}

//---------------------------------------------------------------------

protected static int field1 (IPAddress ipaddr)
{
	return (field1(ipaddr.toString()));
}

//---------------------------------------------------------------------

protected static int field2 (IPAddress ipaddr)
{
	return (field2(ipaddr.toString()));
}

//---------------------------------------------------------------------

protected static int field3 (IPAddress ipaddr)
{
	return (field3(ipaddr.toString()));
}

//---------------------------------------------------------------------

protected static int field4 (IPAddress ipaddr)
{
	return (field4(ipaddr.toString()));
}

//---------------------------------------------------------------------

protected static int field1 (String ipaddr)
{
	// field1 is the low 8 bits of the inetaddr value, and fields 2 to 4 are bits 8 to 15, 16 to 23
	// and 24 to 31. Which dotted octet each one matches depends on how inetaddr orders the bytes.
	return ( (int) (IPAddress.inetaddr(ipaddr) & 0xFFL));
}

//---------------------------------------------------------------------

protected static int field2 (String ipaddr)
{
	// The shift runs before the mask here because >>> binds tighter than &, so this takes bits 8
	// to 15.
	return ( (int) (IPAddress.inetaddr(ipaddr) >>> 8 & 0xFFL));
}

//---------------------------------------------------------------------

protected static int field3 (String ipaddr)
{
	return ( (int) (IPAddress.inetaddr(ipaddr) >>> 16 & 0xFFL));
}

//---------------------------------------------------------------------

protected static int field4 (String ipaddr)
{
	return ( (int) (IPAddress.inetaddr(ipaddr) >>> 24 & 0xFFL));
}

//---------------------------------------------------------------------

protected static String field1str (IPAddress ipaddr)
{
	// The result is decimal text from 0 to 255, without leading zeros.
	return (Integer.toString(field1(ipaddr)));
} 

//---------------------------------------------------------------------

protected static String field2str (IPAddress ipaddr)
{
	return (Integer.toString(field2(ipaddr)));
} 

//---------------------------------------------------------------------

protected static String field3str (IPAddress ipaddr)
{
	return (Integer.toString(field3(ipaddr)));
} 

//---------------------------------------------------------------------

protected static String field4str (IPAddress ipaddr)
{
	return (Integer.toString(field4(ipaddr)));
} 

//---------------------------------------------------------------------

protected static String field1str (String ipaddr)
{
	return (Integer.toString(field1(ipaddr)));
} 

//---------------------------------------------------------------------

protected static String field2str (String ipaddr)
{
	return (Integer.toString(field2(ipaddr)));
} 

//---------------------------------------------------------------------

protected static String field3str (String ipaddr)
{
	return (Integer.toString(field3(ipaddr)));
} 

//---------------------------------------------------------------------

protected static String field4str (String ipaddr)
{
	return (Integer.toString(field4(ipaddr)));
} 

//---------------------------------------------------------------------

}
