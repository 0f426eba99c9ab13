package shiva.nm.primitives;

/**
 * An inclusive range: of values for a ConInt, of lengths for a ConString.
 */
public class IntLimits {
    /**
     * Public and shared by copies of a primitive, so changing them affects every copy.
     */
    public int low;
    public int high;

    public IntLimits(int low, int high) {
        this.low = low;
        this.high = high;
    }
}
