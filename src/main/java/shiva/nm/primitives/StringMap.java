package shiva.nm.primitives;

/**
 * A key with the string displayed for it.
 */
public class StringMap {
    private String key;
    private String map;

    public StringMap(String key, String map) {
        this.key = key;
        this.map = map;
    }

    /**
     * ConStringTable.find matches it with equals.
     */
    public String key() {
        return key;
    }

    /**
     * The display string.
     */
    public String map() {
        return map;
    }
}
