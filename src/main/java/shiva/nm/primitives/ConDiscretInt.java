package shiva.nm.primitives;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A ConInt restricted to a list of allowed values. Ranks are one-based positions in that list.
 */
public class ConDiscretInt extends ConInt {
    private int[] allowed;

    public ConDiscretInt(int value, int[] allowed) {
        this(value, null, allowed);
    }

    public ConDiscretInt(int value, Integer dflt, int[] allowed) {
        // The limits are the smallest and largest allowed value, e.g. {5, 1, 10} gives 1 to 10; an
        // empty list leaves low at Integer.MAX_VALUE and high at Integer.MIN_VALUE.
        super(value, dflt, limitsOf(allowed));
        // Copied so that later changes to the caller's array have no effect.
        this.allowed = allowed.clone();
    }

    private static IntLimits limitsOf(int[] values) {
        int low = Integer.MAX_VALUE;
        int high = Integer.MIN_VALUE;

        for (int i = 0; i < values.length; i++) {
            low = Math.min(low, values[i]);
            high = Math.max(high, values[i]);
        }
        return new IntLimits(low, high);
    }

    /**
     * The allowed values as Integers, in rank order.
     */
    public Enumeration values() {
        Vector v = new Vector(allowed.length);

        for (int i = 0; i < allowed.length; i++) {
            v.addElement(Integer.valueOf(allowed[i]));
        }
        return v.elements();
    }

    /**
     * The one-based rank of value, or 0 when it is not allowed.
     */
    public int rankOf(int value) {
        for (int i = 0; i < allowed.length; i++) {
            if (allowed[i] == value) {
                // For {10, 20, 30}, 20 has rank 2; with duplicates the first one counts.
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The value at a one-based rank.
     */
    public int valueAt(int rank) {
        // rank must run from 1 to the list length; 0, the not-allowed result of rankOf, throws
        // ArrayIndexOutOfBoundsException.
        return allowed[rank - 1];
    }

    public boolean isValid(int v) {
        return rankOf(v) != 0;
    }
}
