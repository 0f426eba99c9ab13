package shiva.nm.dialogs.edit;

import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

/**
 * A composite control for entering a sub-net mask.
 */
public class IPSubnetEdit extends IPEdit {
	/** Creates a new IP Address edit widget customised for subnet masks.
	 */
	public IPSubnetEdit () {
		// With these limits the first octet can only be 255 and the others can be 0 to 255.
		this ("255.0.0.0", "255.255.255.255");
	}

	/** Creates a new IP Address edit widget customised for subnet masks.
	 * @param minip The minimum subnet mask this edit box will contain
	 * @param maxip The maximum subnet mask this edit box will contain
	 */
	public IPSubnetEdit (String minip, String maxip) {
		super (minip, maxip);
	}

	/**
	 * These overrides only call super. The subnet methods become public here and the address
	 * methods stay protected.
	 */
	protected IPAddress GetIPAddress () {
		return super.GetIPAddress ();
	}

	protected boolean SetIPAddress (IPAddress ipa) {
		return super.SetIPAddress (ipa);
	}

	public IPNetMask GetSubnetAddress () {
		return super.GetSubnetAddress ();
	}

	public boolean SetSubnetAddress (IPNetMask ipa) {
		return super.SetSubnetAddress (ipa);
	}
}
