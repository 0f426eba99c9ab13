/*
 * Holds an int setting with an inclusive range and an optional default; setValue stores any value
 * unchecked, while isValid tests a candidate against the range.
 */
package shiva.nm.primitives;

/**
 * An int value with limits and an optional default.
 */
public class ConInt extends Primitive {
    private int value;
    private Integer dflt;
    private IntLimits limits;

    public ConInt(int value, IntLimits limits) {
        this(value, null, limits);
    }

    public ConInt(int value, Integer dflt, IntLimits limits) {
        this.value = value;
        this.dflt = dflt;
        this.limits = limits;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * The value shown in tristate, or null when there is none.
     */
    public Integer getDefault() {
        return dflt;
    }

    public IntLimits getLimits() {
        return limits;
    }

    public int min() {
        return limits.low;
    }

    public int max() {
        return limits.high;
    }

    /**
     * Inclusive at both ends: with Bool's limits 0..1, 0 and 1 pass and 2 fails.
     */
    public boolean isValid(int v) {
        return v >= limits.low && v <= limits.high;
    }

    /**
     * Limits and default are ignored, so a Bool holding 1 matches a ConInt holding 1.
     */
    public boolean sameValue(Primitive p) {
        return p instanceof ConInt && ((ConInt) p).value == value;
    }

    public String toString() {
        return Integer.toString(value);
    }
}
