package shiva.nm.primitives;

/**
 * A password stored in encoded form; "" means no password. The limits apply to the text the
 * user types, not to the stored form.
 */
public class EncryptedConfigPassword extends ConString {
    public EncryptedConfigPassword(String stored, IntLimits entryLimits) {
        // A null stored value becomes "", meaning no password.
        super(stored == null ? "" : stored, entryLimits);
    }

    /**
     * Checks the typed, not yet encoded text against the length limits.
     */
    public boolean isUserEntryValid(String plainText) {
        // Only meaningful for typed text; the stored, encoded form is not checked against these
        // limits.
        return isValid(plainText);
    }
}
