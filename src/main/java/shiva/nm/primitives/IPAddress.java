package shiva.nm.primitives;

/**
 * An IP address held as dotted text. Null or "" means no address. The packed form puts the first
 * octet in the lowest byte, so "10.1.2.3" packs to 0x0302010A.
 */
public class IPAddress extends ConString {
    public IPAddress(String value) {
        this(value, null);
    }

    public IPAddress(String value, String dflt) {
        super(value, dflt, new IntLimits(0, 15));
    }

    /**
     * True for a dotted quad of numbers 0 to 255, and for an empty value.
     */
    public boolean isValid(String s) {
        // Null and "" mean no address and are accepted.
        return s == null || s.length() == 0 || isDottedQuad(s);
    }

    static boolean isDottedQuad(String s) {
        // The pattern allows at most three digits per part, so parseInt below cannot overflow.
        if (s == null || !s.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }

        String[] parts = s.split("\\.");

        for (int i = 0; i < parts.length; i++) {
            if (Integer.parseInt(parts[i]) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Packs a dotted quad with the first octet in the lowest byte; anything else gives 0.
     */
    public static long inetaddr(String dotted) {
        if (!isDottedQuad(dotted)) {
            return 0;
        }

        String[] parts = dotted.split("\\.");
        long addr = 0;

        for (int i = 0; i < 4; i++) {
            addr |= Long.parseLong(parts[i]) << (8 * i);
        }
        return addr;
    }

    /**
     * The default mask of the address's class, packed like inetaddr: class A (first octet below
     * 128) gives 255.0.0.0, class B (below 192) 255.255.0.0, anything higher 255.255.255.0.
     */
    public static long netMask(long inetaddr) {
        // The lowest byte holds the first octet.
        long first = inetaddr & 0xFFL;

        if (first < 128) {
            return 0xFFL;
        } else if (first < 192) {
            return 0xFFFFL;
        }
        return 0xFFFFFFL;
    }
}
