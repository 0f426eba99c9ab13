package com.shiva.resources.manager;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Strings and layout constraints from registered resource bundles. The bundle registered last is
 * searched first; the library's own bundle, com.shiva.resources.manager.Resources, is searched
 * last.
 */
public class ResUtil {

    private static final String DEFAULT_BUNDLE = "com.shiva.resources.manager.Resources";

    /** Registered bundles, the latest first. */
    private static final Vector bundles = new Vector();

    static {
        // The library's bundle loads with the class; if it is missing, class initialisation fails
        // and ResUtil cannot be used.
        bundles.addElement(ResourceBundle.getBundle(DEFAULT_BUNDLE));
    }

    private ResUtil() {
    }

    /**
     * Loads the bundle with this base name (as for ResourceBundle.getBundle) at once and adds it
     * to the search.
     */
    public static void registerBundleNow(String resourcePath) throws ResManagerException {
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(resourcePath);
        } catch (MissingResourceException e) {
            throw new ResManagerException("resource bundle not found: " + resourcePath);
        }
        // Inserting at the front lets the latest bundle override earlier ones and the default.
        // Registering a bundle twice adds it twice.
        bundles.insertElementAt(bundle, 0);
    }

    /**
     * Returns the string for the key from the first bundle that has it, or the key itself.
     */
    public static String get(String key) {
        // The first bundle holding the key wins, so order decides which text is shown.
        for (int i = 0; i < bundles.size(); i++) {
            ResourceBundle b = (ResourceBundle) bundles.elementAt(i);
            if (b.containsKey(key))
                return b.getString(key);
        }
        // A missing key comes back unchanged, never as null, so callers always get printable text.
        return key;
    }

    /**
     * Reads the entry for the key as comma-separated numbers in the order of DialogUtil's
     * constrain: gridx, gridy, gridwidth, gridheight, fill, anchor, weightx, weighty, top, left,
     * bottom, right. For example "0,1,1,1,2,17,1.0,0.0,5,5,5,5". Values left out, or not
     * numbers, keep the GridBagConstraints defaults; the insets are set only when all four are
     * given. A missing entry gives plain default constraints.
     */
    public static GridBagConstraints getConstraints(String resourceKey) {
        GridBagConstraints c = new GridBagConstraints();
        Vector values = new Vector();
        // For a missing entry the key itself is parsed. It is usually not a number, so no value is
        // read and all defaults stay.
        StringTokenizer st = new StringTokenizer(get(resourceKey), ",");
        // The first token that is not a number stops the reading. "0,x,1" sets only gridx.
        try {
            while (st.hasMoreTokens())
                values.addElement(Double.valueOf(st.nextToken().trim()));
        } catch (NumberFormatException e) {
            // the values read so far are used
        }
        int n = values.size();
        // intValue truncates toward zero, so "1.9" gives 1.
        if (n > 0) c.gridx = intAt(values, 0);
        if (n > 1) c.gridy = intAt(values, 1);
        if (n > 2) c.gridwidth = intAt(values, 2);
        if (n > 3) c.gridheight = intAt(values, 3);
        if (n > 4) c.fill = intAt(values, 4);
        if (n > 5) c.anchor = intAt(values, 5);
        if (n > 6) c.weightx = ((Double) values.elementAt(6)).doubleValue();
        if (n > 7) c.weighty = ((Double) values.elementAt(7)).doubleValue();
        // With 9 to 11 values the default insets stay; all four are needed.
        if (n > 11)
            c.insets = new Insets(intAt(values, 8), intAt(values, 9), intAt(values, 10), intAt(values, 11));
        return c;
    }

    private static int intAt(Vector values, int i) {
        return ((Double) values.elementAt(i)).intValue();
    }
}
