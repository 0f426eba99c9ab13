/*
 * Works like the IP address field, but a non-empty value must pass IPNetMask validation. An empty
 * value is accepted only when the field is not mandatory. Every constructor ends in the
 * two-argument base form.
 */
package shiva.nm.dialogs.controls;

import shiva.nm.primitives.IPNetMask;

public class IPNetMaskField extends IPAddressField
{
    public IPNetMaskField()
    {
        this(15, false);
    }

    public IPNetMaskField(int size)
    {
        this(size, false);
    }

    public IPNetMaskField(boolean mandatory)
    {
        this(15, mandatory);

    }

    public IPNetMaskField(int size, boolean mandatory)
    {
        super(size, mandatory);

    }

    public IPNetMaskField(int size, int maxLen, char allow[],
                          boolean asDecimal)
    {
        // Only size is kept; the result is a non-mandatory field.
        this(size);
    }

    // Overriden to validate the value as a net mask
    public boolean isValid()
    {
        refreshFieldValue();
        if (fieldValue.equals(""))
        { return (isMandatory ? false : true); }
        else
        { return new IPNetMask("").isValid(fieldValue); }
    }
}
