/*
 * Provides a text field masked to a dotted quad. Its value is the typed text with spaces removed,
 * or empty when no digit has been typed. An empty value is valid only when the field is not
 * mandatory; any other value is checked by IPAddress.
 */
package shiva.nm.dialogs.controls;

import java.awt.Font;

import shiva.nm.primitives.IPAddress;

public class IPAddressField extends MaskedTextField {
  public final static boolean MANDATORY = true;
  
  public IPAddressField() {
    this(15, false);
  }

  public IPAddressField(int size) {
    this(size, false);
  }

  public IPAddressField(boolean mandatory) {
    this(15, mandatory);
  }

  public IPAddressField(int size, boolean mandatory) {
    this(size, 0, null, true);
    isMandatory = mandatory;
    setFont(new Font("Dialog", Font.BOLD, 14));
  }

  boolean isMandatory = false;

	public IPAddressField(int size, int maxLen, char allow[], boolean asDecimal) {
		super(size, "###.###.###.###");
	}
	
	public String getValue() {
		refreshFieldValue();
		return fieldValue;
	}

	public boolean isValid() {
		refreshFieldValue();
		if (fieldValue.equals(""))
			return !isMandatory;
		else
			return new IPAddress("").isValid(fieldValue);
	}

	void refreshFieldValue() {
		fieldValue = "";

		char chr[] = getText().toCharArray();
		boolean NoDigit = true;
		for (int i = 0; i < chr.length; i++) {
			if (chr[i] != ' ') {
				if (NoDigit && chr[i] >= '0' && chr[i]<= '9')
					NoDigit = false;
				fieldValue += chr[i];
			}
		}
		if (NoDigit)
			fieldValue = "";
	}

}
