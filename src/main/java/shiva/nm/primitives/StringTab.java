package shiva.nm.primitives;

/**
 * A table of key/display string pairs in display order.
 */
public interface StringTab {
    public int size();

    /**
     * i runs from 0 to size() - 1.
     */
    public StringMap elementAt(int i);
}
