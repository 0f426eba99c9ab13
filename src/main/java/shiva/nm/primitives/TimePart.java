package shiva.nm.primitives;

/**
 * One part of a time of day, such as hours or minutes.
 */
public class TimePart extends ConInt {
    public TimePart(int value, IntLimits limits) {
        super(value, limits);
    }

    public TimePart(int value, Integer dflt, IntLimits limits) {
        super(value, dflt, limits);
    }

    /**
     * The value with at least two digits, for example "05" for 5.
     */
    public static String withLeadingZero(int value) {
        // Values over 99 keep all their digits; -5 gives "-5".
        return String.format("%02d", value);
    }
}
