package shiva.nm.primitives;

import static org.junit.Assert.*;

import org.junit.Test;

public class PrimitiveRulesTest {
    // ConInt and ConString accept values (lengths) within their limits, both ends included
    @Test
    public void limitsAndValidity() {
        ConInt ci = new ConInt(5, new IntLimits(0, 9));
        assertTrue(ci.isValid(0) && ci.isValid(9));
        assertFalse(ci.isValid(-1) || ci.isValid(10));
        ConString cs = new ConString("ab", new IntLimits(1, 3));
        assertTrue(cs.isValid("a") && cs.isValid("abc"));
        // null is rejected even though the limits speak only of length.
        assertFalse(cs.isValid("") || cs.isValid("abcd") || cs.isValid(null));
    }

    // ConDiscretInt ranks are one-based positions in the allowed list, 0 for other values
    @Test
    public void discreteRanks() {
        // The list is unsorted: ranks follow its order (40 is 1, 10 is 2, 20 is 3), while min and
        // max follow the values.
        ConDiscretInt d = new ConDiscretInt(20, new int[] {40, 10, 20});
        assertEquals(1, d.rankOf(40));
        assertEquals(3, d.rankOf(20));
        assertEquals(0, d.rankOf(30));
        assertEquals(10, d.valueAt(2));
        assertFalse(d.isValid(30));
        assertEquals(10, d.min());
        assertEquals(40, d.max());
    }

    // IPAddress accepts dotted quads of 0..255 (and no address), packs the first octet into the
    // lowest byte and derives the classful mask from it; IPNetMask needs contiguous ones
    @Test
    public void addressesAndMasks() {
        IPAddress ip = new IPAddress("");
        // An empty or null address counts as no address and is valid.
        assertTrue(ip.isValid("10.1.2.3") && ip.isValid("") && ip.isValid(null));
        assertFalse(ip.isValid("256.1.1.1") || ip.isValid("1.2.3") || ip.isValid("1.2.3.x"));
        assertEquals(0x0302010AL, IPAddress.inetaddr("10.1.2.3"));
        // Fewer than four octets give 0.
        assertEquals(0L, IPAddress.inetaddr("10.1.2"));
        // The first octet picks the class: up to 127 one mask byte, 128 to 191 two, from 192
        // three, in the low bytes as the address is packed.
        assertEquals(0xFFL, IPAddress.netMask(IPAddress.inetaddr("127.0.0.1")));
        assertEquals(0xFFFFL, IPAddress.netMask(IPAddress.inetaddr("128.0.0.1")));
        assertEquals(0xFFFFL, IPAddress.netMask(IPAddress.inetaddr("191.0.0.1")));
        assertEquals(0xFFFFFFL, IPAddress.netMask(IPAddress.inetaddr("192.0.0.1")));
        IPNetMask m = new IPNetMask("");
        assertTrue(m.isValid("255.255.240.0") && m.isValid("255.255.255.255") && m.isValid("0.0.0.0"));
        assertFalse(m.isValid("255.0.255.0") || m.isValid("0.255.255.255") || m.isValid(""));
    }

    // HexAddress drops prefix and leading zeros for display and restores them for storage
    @Test
    public void hexPrefixRoundTrip() {
        HexAddress h = new HexAddress("0x0000ABCD", 8);
        assertEquals("ABCD", h.trimAndRemovePrefix(" 0x0000ABCD "));
        // An all-zero address keeps one "0" for display.
        assertEquals("0", h.trimAndRemovePrefix("0x00000000"));
        assertEquals("0x0000ABCD", h.fillUpAndAddPrefix("ABCD"));
        // A "0X" prefix on input is accepted and replaced by "0x".
        assertEquals("0x0000ABCD", h.fillUpAndAddPrefix("0XABCD"));
        assertTrue(h.isValid("0x0000ABCD"));
        // Storage form needs the "0x" prefix and exactly eight digits.
        assertFalse(h.isValid("0x0000ABCG") || h.isValid("000000ABCD") || h.isValid("0xABCD"));
    }

    // ConStringTable looks entries up by index, key and display string; an unknown display string
    // leaves no entry current
    @Test
    public void stringTable() {
        ConStringTable t = new ConStringTable(new String[] {"a", "b", "c"},
            new String[] {"Alpha", "Beta", "Gamma"}, 1);
        assertEquals("Beta", t.lookup());
        assertEquals("Gamma", t.find("c").map());
        // find takes a key and getIndex a display string; each gives nothing for the other kind.
        assertNull(t.find("Gamma"));
        assertEquals(2, t.getIndex("Gamma"));
        assertEquals(-1, t.getIndex("c"));
        t.setValue("Alpha");
        assertEquals("Alpha", t.toString());
        // An unknown display string leaves lookup null and toString empty.
        t.setValue("Delta");
        assertNull(t.lookup());
        assertEquals("", t.toString());
    }
}
