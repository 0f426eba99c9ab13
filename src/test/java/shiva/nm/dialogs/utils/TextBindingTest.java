/*
 * Checks DialogUtil's bindings between config primitives and text fields. setValue fills a field
 * from a primitive, checkValue tests the field's text against the primitive's limits, and getValue
 * writes the text back. Edits go through Ui clicks and keystrokes, and the DialogUtil calls run on
 * the event thread through Ui.edt. Tristate is followed end to end: a tristate primitive shows its
 * default on a yellow field, typing ends tristate on the field, and getValue leaves the primitive
 * untouched while the field is still tristate.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

import shiva.nm.core.Encryption;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.controls.MaskedTextField;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.HexAddress;
import shiva.nm.primitives.IntLimits;
import shiva.nm.primitives.TimePart;

public class TextBindingTest {

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /** Clicks into the field and deletes n characters before the end of its text. */
    private static void clear(Component c, int n) {
        // The click gives the field focus, and End puts the caret after the last character, so
        // each Backspace removes one character from the end. An n beyond the text length simply
        // clears it.
        Ui.click(c);
        Ui.key(KeyEvent.VK_END);
        for (int i = 0; i < n; i++)
            Ui.key(KeyEvent.VK_BACK_SPACE);
    }

    // J1: a tristate ConString shows its default in yellow, typing ends tristate, getValue stores the text, checkValue applies the limits
    @Test
    public void textBinding() {
        TSTextField tf = new TSTextField(12);
        // The limits 1 to 5 bound the length: "abc" passes, and after "def" is appended the
        // six-character "abcdef" fails.
        ConString cs = new ConString("old", "dflt", new IntLimits(1, 5));
        cs.setTristate(true);
        Ui.edt(() -> DialogUtil.setValue(cs, tf));
        Ui.show(tf);
        assertEquals("dflt", tf.getText());
        assertEquals(Color.yellow, tf.getBackground());
        // Four backspaces remove "dflt". Typing then ends tristate and turns the background white.
        clear(tf, 4);
        Ui.type("abc");
        assertFalse(tf.isTristate());
        assertEquals(Color.white, tf.getBackground());
        assertTrue(DialogUtil.checkValue(cs, tf));
        Ui.edt(() -> DialogUtil.getValue(cs, tf));
        assertEquals("abc", cs.getValue());
        assertFalse(cs.isTristate());
        Ui.type("def");
        assertFalse(DialogUtil.checkValue(cs, tf));
    }

    // J1: a password shows ********, the placeholder keeps the stored form, typed text is stored encoded, a cleared field stores ""
    @Test
    public void encryptedPassword() {
        TSTextField tf = new TSTextField(12);
        // The limits 0 to 8 bound the length: "secret" passes and "secretxyz", nine characters,
        // fails. Nine backspaces later clear it entirely, and the empty field stores "".
        EncryptedConfigPassword pw = new EncryptedConfigPassword("stored", new IntLimits(0, 8));
        Ui.edt(() -> DialogUtil.setValue(pw, tf));
        Ui.show(tf);
        assertEquals("********", tf.getText());
        // Reading back the unchanged ******** placeholder keeps the stored form instead of storing
        // the asterisks.
        Ui.edt(() -> DialogUtil.getValue(pw, tf));
        assertEquals("stored", pw.getValue());
        clear(tf, 8);
        Ui.type("secret");
        assertTrue(DialogUtil.checkValue(pw, tf));
        Ui.edt(() -> DialogUtil.getValue(pw, tf));
        assertEquals(Encryption.getAdminPassword("secret"), pw.getValue());
        Ui.type("xyz");
        assertFalse(DialogUtil.checkValue(pw, tf));
        clear(tf, 9);
        Ui.edt(() -> DialogUtil.getValue(pw, tf));
        assertEquals("", pw.getValue());
    }

    // J1: a HexAddress is shown without prefix and leading zeros (its default in tristate), typing ends tristate, it is stored filled up and prefixed, checkValue rejects non-hex text
    @Test
    public void hexAddressRoundTrip() {
        TSLtdTextField tf = new TSLtdTextField(10, 8);
        // Value 0x00001A2F shows as 1A2F, and the default BEEF shows once tristate is set. Typed
        // FF is stored as 0x000000FF, filled to 8 digits and prefixed.
        HexAddress hex = new HexAddress("0x00001A2F", "0x0000BEEF", 8);
        Ui.edt(() -> DialogUtil.setValue(hex, tf));
        Ui.show(tf);
        assertEquals("1A2F", tf.getText());
        hex.setTristate(true);
        Ui.edt(() -> DialogUtil.setValue(hex, tf));
        assertEquals("BEEF", tf.getText());
        assertEquals(Color.yellow, tf.getBackground());
        clear(tf, 4);
        Ui.type("FF");
        assertFalse(tf.isTristate());
        assertTrue(DialogUtil.checkValue(hex, tf));
        Ui.edt(() -> DialogUtil.getValue(hex, tf));
        assertEquals("0x000000FF", hex.getValue());
        assertFalse(hex.isTristate());
        // Appending G gives "FFG", which is not hex, so checkValue fails.
        Ui.type("G");
        assertFalse(DialogUtil.checkValue(hex, tf));
    }

    // J1: a null primitive disables the field and its friends
    @Test
    public void nullDisablesFieldAndFriends() {
        TSTextField tf = new TSTextField(5);
        TSLtdTextField ltd = new TSLtdTextField(5, 2);
        MaskedTextField mf = new MaskedTextField(8, "###-###");
        Label l1 = new Label("a"), l2 = new Label("b"), l3 = new Label("c");
        Ui.show(tf, ltd, mf, l1, l2, l3);
        Ui.edt(() -> {
            // Friends come either as trailing arguments or as an array, and each is disabled along
            // with its field.
            DialogUtil.setValue((ConString) null, tf, l1);
            DialogUtil.setValue((TimePart) null, ltd, new Component[] {l2});
            DialogUtil.setValue(null, mf, l3);
        });
        assertFalse(tf.isEnabled());
        assertFalse(l1.isEnabled());
        assertFalse(ltd.isEnabled());
        assertFalse(l2.isEnabled());
        assertFalse(l3.isEnabled());
        assertFalse(mf.isEnabled());
    }

    // J1: a tristate TimePart shows its default with a leading zero; while a field is still tristate checkValue passes and getValue leaves the primitive unchanged; typed minutes are stored and end tristate
    @Test
    public void tristateKeepsPrimitive() {
        TSTextField tf = new TSTextField(5);
        TSLtdTextField ltd = new TSLtdTextField(5, 2);
        TSLtdTextField ltd2 = new TSLtdTextField(5, 8), ltd3 = new TSLtdTextField(5, 5);
        // ci has value 7 and default 3, so the field shows "3" while getValue keeps 7. port has no
        // default argument and is bound to ltd3, which is never shown.
        ConInt ci = new ConInt(7, 3, new IntLimits(0, 9)), port = new ConInt(8080, new IntLimits(1, 65535));
        // TimePart has value 7 and default 5. The two-character field shows the default with a
        // leading zero, "05".
        TimePart tp = new TimePart(7, 5, new IntLimits(0, 59));
        ConString cs = new ConString("old", "dflt", new IntLimits(0, 8));
        ci.setTristate(true);
        port.setTristate(true);
        tp.setTristate(true);
        cs.setTristate(true);
        Ui.edt(() -> {
            DialogUtil.setValue(ci, tf);
            DialogUtil.setValue(tp, ltd);
            DialogUtil.setValue(cs, ltd2);
            DialogUtil.setValue(port, ltd3);
        });
        Ui.show(tf, ltd, ltd2);
        assertEquals("3", tf.getText());
        assertEquals("05", ltd.getText());
        assertEquals(Color.yellow, ltd.getBackground());
        assertEquals("dflt", ltd2.getText());
        // While ltd3 is still tristate, checkValue passes, and getValue leaves port at 8080 and
        // still tristate.
        assertTrue(DialogUtil.checkValue(port, ltd3));
        Ui.edt(() -> {
            DialogUtil.getValue(ci, tf);
            DialogUtil.getValue(port, ltd3);
            DialogUtil.getValue(cs, ltd2);
        });
        assertEquals(7, ci.getValue());
        assertTrue(ci.isTristate());
        assertEquals(8080, port.getValue());
        assertTrue(port.isTristate());
        assertEquals("old", cs.getValue());
        assertTrue(cs.isTristate());
        // Typing 45 into the minutes field ends its tristate, so getValue stores 45.
        clear(ltd, 2);
        Ui.type("45");
        assertTrue(DialogUtil.checkValue(tp, ltd));
        Ui.edt(() -> DialogUtil.getValue(tp, ltd));
        assertEquals(45, tp.getValue());
        assertFalse(tp.isTristate());
    }

    // J1: a tristate ConStringTable shows its default's display text, which a caret move stores; a ConInt is read back from a mask without its padding
    @Test
    public void tableDefaultAndMaskedNumber() {
        TSLtdTextField ltd = new TSLtdTextField(12, 12);
        MaskedTextField mf = new MaskedTextField(6, "####");
        // In tristate the field shows the display text of the default "auto", which is
        // "Automatic". The Home and End caret moves below are what let getValue store it.
        ConStringTable tab = new ConStringTable(new String[] {"auto", "on"}, new String[] {"Automatic", "On"}, 1, "auto");
        // vlan has value 47 and default 1. The mask #### is four digits wide, and the text read
        // back from it is 47 without padding.
        ConInt vlan = new ConInt(47, 1, new IntLimits(1, 4094));
        tab.setTristate(true);
        // heard counts mouse presses and focus gains on the field, showing that the field's own
        // listeners still receive events after the binding.
        int[] heard = {0, 0};
        ltd.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                heard[0]++;
            }
        });
        ltd.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                heard[1]++;
            }
        });
        Ui.edt(() -> {
            DialogUtil.setValue(tab, ltd);
            DialogUtil.setValue(vlan, mf);
        });
        Ui.show(ltd, mf);
        assertEquals("Automatic", ltd.getText());
        Ui.click(ltd);
        assertTrue("the field's own listeners hear the click", heard[0] > 0 && heard[1] > 0);
        Ui.key(KeyEvent.VK_HOME);
        Ui.key(KeyEvent.VK_END);
        Ui.edt(() -> DialogUtil.getValue(tab, ltd));
        assertEquals("Automatic", tab.lookup());
        // Setting 42 on the primitive does not change the field. checkValue and getValue still see
        // the field's 47, which overwrites the 42.
        vlan.setValue(42);
        assertTrue(DialogUtil.checkValue(vlan, mf));
        Ui.edt(() -> DialogUtil.getValue(vlan, mf));
        assertEquals(47, vlan.getValue());
    }
}
