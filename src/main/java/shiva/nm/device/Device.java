package shiva.nm.device;

import java.util.Hashtable;

/**
 * A managed device, with named properties. "AddressInfo" holds its AddressInfo. Two devices are
 * equal only when they are the same object.
 */
public class Device {
    private Hashtable properties = new Hashtable();

    /**
     * Every device starts with its AddressInfo under this key.
     */
    public Device(String host) {
        put("AddressInfo", new AddressInfo(host));
    }

    public Object get(String key) {
        return properties.get(key);
    }

    /**
     * A second put with the same key replaces the value. Hashtable throws NullPointerException for
     * a null key or value.
     */
    public void put(String key, Object value) {
        properties.put(key, value);
    }
}
