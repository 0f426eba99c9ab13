package shiva.nm.primitives;

import java.util.Objects;

/**
 * A String value with length limits and an optional default.
 */
public class ConString extends Primitive {
    private String value;
    private String dflt;
    private IntLimits limits;

    public ConString(String value, IntLimits limits) {
        this(value, null, limits);
    }

    public ConString(String value, String dflt, IntLimits limits) {
        this.value = value;
        this.dflt = dflt;
        this.limits = limits;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Stores any string, null included; isValid does the length check.
        this.value = value;
    }

    /**
     * The value shown in tristate, or null when there is none.
     */
    public String getDefault() {
        return dflt;
    }

    /**
     * The allowed lengths; high is the maximum number of characters.
     */
    public IntLimits getLimits() {
        return limits;
    }

    /**
     * True when the length of s lies within the limits.
     */
    public boolean isValid(String s) {
        // Null is never valid; the limits count characters.
        return s != null && s.length() >= limits.low && s.length() <= limits.high;
    }

    public boolean sameValue(Primitive p) {
        // Objects.equals lets two null values count as the same.
        return p instanceof ConString && Objects.equals(((ConString) p).value, value);
    }

    /**
     * The value itself, so it may be null.
     */
    public String toString() {
        return value;
    }
}
