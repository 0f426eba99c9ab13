package shiva.nm.dialogs.controls;

import shiva.nm.primitives.IPAddress;

public class IPBroadcastField extends IPAddressField {
  public IPBroadcastField() {
    this(15, false);
  }

  public IPBroadcastField(int size) {
    this(size, false);
  }

  public IPBroadcastField(boolean mandatory) {
    this(15, mandatory);

  }

  public IPBroadcastField(int size, boolean mandatory) {
    super(size, mandatory);

  }

	public IPBroadcastField(int size, int maxLen, char allow[], boolean asDecimal) {
		this(size);
	}

	public boolean isValid() {
		refreshFieldValue();
		// Empty passes only when the field is not mandatory.
		if (fieldValue.equals(""))
			return !isMandatory;
		if (isMandatory && (
        fieldValue.equals("0.0.0.0") || 
        fieldValue.equals("255.255.255.255")
      )) {
				// For a mandatory field, all-zero and all-ones addresses are accepted outright;
				// everything else goes through normal address validation.
				return true;
		}
		return new IPAddress("").isValid(fieldValue);
	}

}
