/*
 * Exercises the IP address editors. One test binds a tristate IPAddress and a ConString to
 * TSIPAddressEdit through DialogUtil. One checks Set/Get on IPAddressEdit and IPSubnetEdit, the
 * validity of the masked address, mask and broadcast fields, and IPAddressHelper's subnet answers.
 * One types into IPAddressEdit with the Robot and follows both focus and the status line.
 */
package shiva.nm.dialogs.edit;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.*;
import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.controls.*;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.*;

public class IPAddressTest {
    /**
     * Last showStatus message, filled by recordStatus.
     */
    private String status;

    @After
    public void tearDown() {
        // setMainApplet(null) undoes recordStatus, so later tests no longer write status messages
        // into this instance.
        DialogUtil.setMainApplet(null);
        Ui.closeAll();
    }

    private void recordStatus() {
        Ui.recordStatus(s -> status = s);
    }

    /**
     * Current keyboard focus owner, used to check where keys moved the focus.
     */
    private static Component focused() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    // J5: a tristate IPAddress shows its default in yellow and is not stored; typing in a field
    // ends tristate and getValue stores the typed address; a ConString binds alike; null disables
    @Test
    public void tsIPAddressEditBinding() {
        TSIPAddressEdit e = new TSIPAddressEdit();
        // While tristate, the edit shows the second address in yellow, and getValue leaves the
        // first one in ip.
        IPAddress ip = new IPAddress("10.1.2.3", "10.0.0.1");
        ip.setTristate(true);
        DialogUtil.setValue(ip, e);
        Ui.show(e);
        assertEquals("10.0.0.1", e.GetIPAddress().toString());
        assertEquals(Color.yellow, e.field4.backColor);
        DialogUtil.getValue(ip, e);
        assertEquals("10.1.2.3", ip.getValue());
        Ui.click(e.field4);
        Ui.key(VK_END);
        // Typing "5" after the "1" of the last octet gives 15 and ends tristate.
        Ui.type("5");
        assertEquals(Color.white, e.field4.backColor);
        DialogUtil.getValue(ip, e);
        assertEquals("10.0.0.15", ip.getValue());
        assertFalse(ip.isTristate());
        ConString cs = new ConString("192.168.1.2", new IntLimits(0, 15));
        Ui.click(e.field3);
        DialogUtil.setValue(cs, e);
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        Ui.type("7");
        DialogUtil.getValue(cs, e);
        assertEquals("192.168.7.2", cs.getValue());
        DialogUtil.setValue(null, e);
        assertFalse(e.field1.isEnabled());
    }

    // J5: Set/Get round trips (an out-of-range octet keeps the old address), masked fields
    // validate addresses and masks, the helper answers subnet and default-mask questions
    @Test
    public void addressesMasksAndHelper() {
        IPAddressEdit a = new IPAddressEdit();
        IPSubnetEdit m = new IPSubnetEdit();
        assertTrue(a.SetIPAddress(new IPAddress("172.16.5.4")));
        // A refused Set returns false and keeps 172.16.5.4.
        assertFalse(a.SetIPAddress(new IPAddress("254.1.1.1")));
        assertEquals("172.16.5.4", a.GetIPAddress().toString());
        IPAddressEdit r = new IPAddressEdit("10.0.0.1", "10.255.255.254");
        assertTrue(r.SetIPAddress(new IPAddress("10.1.2.3")));
        assertFalse(r.SetIPAddress(new IPAddress("10.9.9.255")));
        assertEquals("10.1.2.3", r.GetIPAddress().toString());
        assertTrue(m.SetSubnetAddress(new IPNetMask("255.255.240.0")));
        assertEquals("255.255.240.0", m.GetSubnetAddress().toString());
        IPAddressField af = new IPAddressField();
        IPNetMaskField mf = new IPNetMaskField();
        IPBroadcastField bf = new IPBroadcastField();
        Ui.show(af, mf, bf);
        DialogUtil.setValue(new ConString("10.0.0.1", new IntLimits(0, 15)), af);
        Ui.idle();
        assertEquals("10.0.0.1", af.getValue());
        assertTrue(af.isValid());
        af.setValue("10.0.300.1");
        Ui.idle();
        assertFalse(af.isValid());
        mf.setValue("255.255.0.0");
        Ui.idle();
        assertTrue(mf.isValid());
        // Its one bits are not contiguous, so it is no valid netmask.
        mf.setValue("255.0.255.0");
        Ui.idle();
        assertFalse(mf.isValid());
        bf.setValue("10.1.1.256");
        Ui.idle();
        assertFalse(bf.isValid());
        assertFalse("mandatory and empty", new IPBroadcastField(IPAddressField.MANDATORY).isValid());
        IPNetMask b16 = new IPNetMask("255.255.0.0");
        IPAddress one = new IPAddress("172.16.1.1");
        assertTrue(IPAddressHelper.SameSubnet(one, new IPAddress("172.16.9.9"), b16));
        assertTrue(IPAddressHelper.DifferentSubnet(one, new IPAddress("172.17.1.1"), b16));
        assertTrue(IPAddressHelper.isDefaultSubnet(one, b16));
        assertFalse(IPAddressHelper.isDefaultSubnet(new IPAddress("10.1.1.1"), b16));
        assertTrue(IPAddressHelper.ValidateSubnet(new IPAddress("10.1.1.1"), b16));
        assertFalse(IPAddressHelper.ValidateSubnet(one, new IPNetMask("255.0.0.0")));
    }

    // IPEdit rules: '.' and Tab move on, Tab leaves the last field, Shift+Tab goes back, a leading zero and loopback 127 are refused with a status
    // message, an out-of-range value moves on or is refused with a message in the last field
    @Test
    public void ipEditKeyRules() {
        recordStatus();
        IPAddressEdit e = new IPAddressEdit();
        TextField after = new TextField(4);
        Ui.show(e, after);
        Ui.click(e.field1);
        Ui.key(VK_END);
        // "2" joins the field's existing text to make 12, and '.' moves the focus to field2.
        Ui.type("2.");
        assertEquals("12", e.field1.getText());
        assertSame(e.field2, focused());
        Ui.type("5");
        Ui.key(VK_HOME);
        // Home then "0" would make "05", so the zero is refused and the leading-zero message is
        // shown.
        Ui.type("0");
        assertEquals("5", e.field2.getText());
        assertEquals(StringTable.get("ID_LEADINGZERO"), status);
        Ui.key(VK_TAB);
        assertSame(e.field3, focused());
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        // 300 exceeds 255 at its third digit, so field3 keeps 30 and the focus moves on to field4.
        Ui.type("300");
        assertEquals("30", e.field3.getText());
        assertSame(e.field4, focused());
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        // The last field has no next one, so 256 is refused and the status names the value and the
        // range 0-255.
        Ui.type("256");
        assertEquals("25", e.field4.getText());
        assertEquals(StringTable.get("ID_VALUEOUTOFRANGE") + ": 256 (0-255)", status);
        Ui.key(VK_TAB);
        assertSame(after, focused());
        Ui.click(e.field2);
        // Shift+Tab steps back from field2 to field1, then out of the editor to the frame's other
        // component.
        Ui.key(VK_TAB, true);
        Ui.idle();
        assertSame(e.field1, focused());
        Ui.key(VK_TAB, true);
        Ui.idle();
        assertSame(after, focused());
        Ui.click(e.field1);
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        Ui.key(VK_BACK_SPACE);
        // "127" would be loopback, so the third digit is refused and field1 keeps 12.
        Ui.type("127");
        assertEquals("12", e.field1.getText());
        assertEquals(StringTable.get("ID_IPLOOPBACK"), status);
    }
}
