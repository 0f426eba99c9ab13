package shiva.nm.primitives;

import java.util.HexFormat;

/**
 * A hexadecimal address stored with the "0x" prefix and filled up with leading zeros to a fixed
 * number of digits, for example "0x0000ABCD" for 8 digits. It is shown without prefix or leading
 * zeros ("ABCD").
 */
public class HexAddress extends ConString {
    public static final String PREFIX = "0x";

    private int digits;

    public HexAddress(String value, int digits) {
        this(value, null, digits);
    }

    public HexAddress(String value, String dflt, int digits) {
        // Exactly one length is allowed: 10 characters for 8 digits.
        super(value, dflt, new IntLimits(PREFIX.length() + digits, PREFIX.length() + digits));
        this.digits = digits;
    }

    /**
     * The display form: prefix and leading zeros removed, "0" for a zero address, "" for null.
     */
    public String trimAndRemovePrefix(String s) {
        if (s == null) {
            return "";
        }

        s = removePrefix(s.trim());

        int i = 0;

        // Stops before the last character, so "0x00000000" gives "0" rather than "".
        while (i < s.length() - 1 && s.charAt(i) == '0') {
            i++;
        }
        return s.substring(i);
    }

    /**
     * The stored form: leading zeros up to the digit count, then the prefix put in front. Text
     * longer than the digit count is kept as is.
     */
    public String fillUpAndAddPrefix(String s) {
        // Trimming and stripping first makes " 12 " and "0x12" both give "0x00000012" for 8
        // digits.
        StringBuffer buf = new StringBuffer(removePrefix(s.trim()));

        while (buf.length() < digits) {
            buf.insert(0, '0');
        }
        return PREFIX + buf;
    }

    private static String removePrefix(String s) {
        // The prefix is matched ignoring case, so "0X" is removed too.
        return s.regionMatches(true, 0, PREFIX, 0, PREFIX.length())
            ? s.substring(PREFIX.length()) : s;
    }

    /**
     * True for the stored form: the prefix followed by exactly the digit count of hex digits.
     */
    public boolean isValid(String s) {
        // Here the prefix must be the lower-case "0x"; the hex digits may be either case.
        return super.isValid(s) && s.startsWith(PREFIX)
            && s.substring(PREFIX.length()).chars().allMatch(HexFormat::isHexDigit);
    }
}
