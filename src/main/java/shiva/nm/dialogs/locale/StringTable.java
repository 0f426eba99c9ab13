package shiva.nm.dialogs.locale;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The localized strings of the dialogs, read from the resource bundle
 * shiva.nm.dialogs.locale.Strings (Strings.properties beside this class).
 */
public class StringTable {

    /**
     * Loaded once when the class is first used; a missing bundle makes that first use fail with an
     * error instead of falling back.
     */
    private static final ResourceBundle strings = ResourceBundle.getBundle("shiva.nm.dialogs.locale.Strings");

    private StringTable() {
    }

    /**
     * Returns the text for the key, or the key itself when the bundle has no such entry.
     */
    public static String get(String key) {
        // A null key is not caught here; getString throws NullPointerException for it.
        try {
            return strings.getString(key);
        } catch (MissingResourceException e) {
            // Showing the key makes a missing entry easy to spot on screen.
            return key;
        }
    }
}
