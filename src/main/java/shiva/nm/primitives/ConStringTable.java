package shiva.nm.primitives;

/**
 * A choice among key/display string entries. The value is the index of the current entry, -1 when
 * there is none; the optional default is a key.
 */
public class ConStringTable extends Primitive implements StringTab {
    private StringMap[] entries;
    private int index;
    private String dflt;

    /**
     * keys and maps are parallel arrays in display order.
     */
    public ConStringTable(String[] keys, String[] maps, int index) {
        this(keys, maps, index, null);
    }

    public ConStringTable(String[] keys, String[] maps, int index, String dflt) {
        // maps must be at least as long as keys; extra maps are ignored.
        entries = new StringMap[keys.length];
        for (int i = 0; i < keys.length; i++) {
            entries[i] = new StringMap(keys[i], maps[i]);
        }
        // The index is not checked here; lookup treats any out-of-range index as no entry.
        this.index = index;
        this.dflt = dflt;
    }

    public int size() {
        return entries.length;
    }

    public StringMap elementAt(int i) {
        return entries[i];
    }

    /**
     * The display string of the current entry, or null when there is none.
     */
    public String lookup() {
        return (index >= 0 && index < entries.length) ? entries[index].map() : null;
    }

    /**
     * The key of the default entry, or null.
     */
    public String getDefault() {
        return dflt;
    }

    /**
     * The entry with the given key, or null.
     */
    public StringMap find(String key) {
        for (int i = 0; i < entries.length; i++) {
            // The first entry with the key wins; a null key matches nothing.
            if (entries[i].key().equals(key)) {
                return entries[i];
            }
        }
        return null;
    }

    /**
     * The index of the entry showing the given display string, or -1.
     */
    public int getIndex(String display) {
        for (int i = 0; i < entries.length; i++) {
            // Display strings are compared exactly, case included; with duplicates the first one
            // wins.
            if (entries[i].map().equals(display)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes entry i current; -1 leaves no entry current.
     */
    public void setIndex(int i) {
        // Not checked against size.
        index = i;
    }

    /**
     * Makes the entry showing the given display string current; an unknown string leaves none.
     */
    public void setValue(String display) {
        index = getIndex(display);
    }

    public boolean sameValue(Primitive p) {
        // Only the indexes are compared, not the entries behind them.
        return p instanceof ConStringTable && ((ConStringTable) p).index == index;
    }

    /**
     * The display string of the current entry, "" when there is none.
     */
    public String toString() {
        String s = lookup();

        // Gives text that can always be shown.
        return s == null ? "" : s;
    }
}
