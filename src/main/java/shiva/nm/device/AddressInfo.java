package shiva.nm.device;

/**
 * How a device is reached.
 */
public class AddressInfo {
    private String host;

    /**
     * The host is kept as given; null is not rejected.
     */
    public AddressInfo(String host) {
        this.host = host;
    }

    /**
     * The host name or address of the device.
     */
    public String getHost() {
        return host;
    }
}
