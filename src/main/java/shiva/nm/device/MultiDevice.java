package shiva.nm.device;

/**
 * Stands for several devices edited together. Its own host is the hosts of the devices joined
 * with ", ".
 */
public class MultiDevice extends Device {
    public MultiDevice(Device[] devices) {
        super(hostsOf(devices));
    }

    private static String hostsOf(Device[] devices) {
        String[] hosts = new String[devices.length];

        for (int i = 0; i < devices.length; i++) {
            // Every device must hold an AddressInfo under that key. Hosts "a" and "b" give "a, b".
            hosts[i] = ((AddressInfo) devices[i].get("AddressInfo")).getHost();
        }
        return String.join(", ", hosts);
    }
}
