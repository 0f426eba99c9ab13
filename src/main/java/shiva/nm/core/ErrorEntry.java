package shiva.nm.core;

import shiva.nm.device.Device;
import shiva.nm.primitives.StringMap;

/**
 * One error reported by a device. The error's key identifies it and its map is the message.
 */
public class ErrorEntry {
    private Device device;
    private StringMap error;

    /**
     * Both values are kept as given, neither copied nor checked for null.
     */
    public ErrorEntry(Device device, StringMap error) {
        this.device = device;
        this.error = error;
    }

    public Device getDevice() {
        return device;
    }

    public StringMap getError() {
        return error;
    }
}
