package shiva.nm.primitives;

/**
 * A net mask held as dotted text.
 */
public class IPNetMask extends IPAddress {
    public IPNetMask(String value) {
        super(value);
    }

    /**
     * True for a dotted quad whose ones are contiguous from the first octet on, such as
     * 255.255.240.0.
     */
    public boolean isValid(String s) {
        // Unlike IPAddress, null and "" are rejected.
        if (!isDottedQuad(s)) {
            return false;
        }

        // inetaddr puts the first octet lowest; reversing the bytes gives the network order.
        long mask = Integer.reverseBytes((int) inetaddr(s)) & 0xFFFFFFFFL;
        long zeros = ~mask & 0xFFFFFFFFL;

        return (zeros & (zeros + 1)) == 0;
    }
}
