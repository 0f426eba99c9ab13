package shiva.nm.core;

import java.util.Vector;

/**
 * An ordered list of ConfigObjects, for example one per line of a card.
 */
public class ConfigList {
    /**
     * Keeps insertion order. elementAt throws for an index outside 0 to size-1.
     */
    private Vector items = new Vector();

    public void add(ConfigObject o) {
        items.addElement(o);
    }

    public int size() {
        return items.size();
    }

    public ConfigObject elementAt(int i) {
        return (ConfigObject) items.elementAt(i);
    }
}
