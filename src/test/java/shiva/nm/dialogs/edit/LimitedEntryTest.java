package shiva.nm.dialogs.edit;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

public class LimitedEntryTest {
    private String status;

    @Before
    public void recordStatus() {
        // JUnit makes a new instance per test, so status starts null and holds only the last
        // message of this test.
        Ui.recordStatus(s -> status = s);
    }

    @After
    public void tearDown() {
        // Clears any main applet so no later test finds one left behind.
        DialogUtil.setMainApplet(null);
        Ui.closeAll();
    }

    /**
     * Control is held only around this one key; idle lets the events be handled before the next
     * assertion.
     */
    private static void ctrl(int key) {
        Ui.robot().keyPress(VK_CONTROL);
        Ui.key(key);
        Ui.robot().keyRelease(VK_CONTROL);
        Ui.idle();
    }

    // J6: typing stops at the maximum length with a status message; arrows, Delete, Backspace,
    // selection and undo edit the text, keys that type no character change nothing; MinMaxControl
    // keeps min <= max, also typing over a selection; LtdTextField refuses
    // characters outside its list and past its length
    @Test
    public void limitedTyping() {
        LimitedTextField f = new LimitedTextField(5, "");
        MinMaxControl mm = new MinMaxControl(10, 20, 0, 99);
        LtdTextField ltd = new LtdTextField(6, 4, "0123456789abcdef".toCharArray(), false);
        Ui.show(f, mm, ltd);
        // The min field starts as "10"; End and two Backspaces empty it, and "35" above the max of
        // 20 raises the max to 35.
        Ui.click(mm.minControl);
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        Ui.key(VK_BACK_SPACE);
        Ui.type("35");
        assertEquals("35", mm.getCurMaxValStr());
        // Cutting the max from "35" to "3" pulls the min down to 3 as well.
        Ui.click(mm.maxControl);
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        assertEquals(3, mm.getCurMinValInt());
        assertEquals(3, mm.getCurMaxValInt());
        // With Shift, Home selects the max's "3"; typing "2" over it lowers the min to 2 too.
        Ui.key(VK_HOME, true);
        Ui.type("2");
        assertEquals("2", mm.getCurMinValStr());
        Ui.click(ltd);
        // 'g' and the space are not in the character list and are dropped.
        Ui.type("1g a2f");
        assertEquals("1a2f", ltd.getText());
        Ui.click(f);
        Ui.type("123456");
        assertEquals("12345", f.getText());
        assertEquals(StringTable.get("ID_TOOMANYCHARS"), status);
        // From "12345" with the caret at the end, two Lefts put it after "3": Backspace drops "3",
        // Delete drops "4", leaving "125".
        Ui.key(VK_LEFT);
        Ui.key(VK_LEFT);
        Ui.key(VK_BACK_SPACE);
        Ui.key(VK_DELETE);
        assertEquals("125", f.getText());
        Ui.key(VK_HOME);
        // Shift+Right selects "1", so "9" replaces it; 0x10 is the Shift key code, which must not
        // become text.
        Ui.key(VK_RIGHT, true);
        Ui.type("9");
        assertFalse("Shift was typed", f.getText().contains("\u0010"));
        assertEquals("925", f.getText());
        // Enter, Escape and F1 type no character and leave the text alone.
        Ui.key(VK_ENTER);
        Ui.key(VK_ESCAPE);
        Ui.key(VK_F1);
        assertEquals("925", f.getText());
        Ui.key(VK_DELETE);
        ctrl(VK_X);
        assertEquals("925", f.getText());
        Ui.key(VK_HOME);
        Ui.key(VK_BACK_SPACE);
        assertEquals("Backspace at the start", "925", f.getText());
    }

    // LimitedTextField borders: a raised border is drawn, with the text inside it, and can be
    // changed to sunken
    @Test
    public void raisedBorder() {
        LimitedTextField f = new LimitedTextField(5, "");
        f.SetBorderStyle(LimitedTextField.RAISED);
        // The inside rectangle starts one border width in, so text is not drawn over the raised
        // border.
        assertEquals(ControlGraphics.BorderWidth(), f.getInsideRect().x);
        f.SetBorderStyle(LimitedTextField.SUNKEN);
        assertEquals(LimitedTextField.SUNKEN, f.borderStyle);
    }

    // J6: setting a shorter text while the field shows its caret keeps the field usable
    @Test
    public void shorterTextWhileCaretShown() {
        NumberEdit f = new NumberEdit(0, 0, 9999);
        Ui.show(f);
        Ui.click(f);
        // The field starts as "0"; it is emptied first because nothing may be typed after a
        // leading zero.
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        Ui.type("1234");
        boolean[] set = {false};
        // Polls for up to 40 x 50 ms = 2 s until the blinking caret is in its shown phase, then
        // shortens the text on the EDT.
        for (int i = 0; i < 40 && !set[0]; i++) {
            Ui.robot().delay(50);
            Ui.edt(() -> {
                if (f.caretVisible) {
                    f.setText("7");
                    set[0] = true;
                }
            });
        }
        Ui.type("8");
        // "8" lands after "7", so the caret was moved to the end of the shorter text.
        assertEquals("78", f.getText());
    }

    // NumberEdit rules: the range and the sign, illegal characters (also a digit before the '-'),
    // nothing typed after a leading zero, a 0 below the minimum refused, a minimum of 10 or more
    // typed digit by digit
    @Test
    public void numberEditRules() {
        NumberEdit n = new NumberEdit(0, -50, 149), teens = new NumberEdit(10, 10, 89);
        Ui.show(n, teens);
        Ui.click(n);
        Ui.key(VK_END);
        Ui.type("5");
        assertEquals("0", n.getText());
        assertEquals(StringTable.get("ID_LEADINGZERO"), status);
        Ui.key(VK_BACK_SPACE);
        Ui.type("-5x");
        assertEquals("-5", n.getText());
        assertEquals(StringTable.get("ID_ILLEGALCHAR"), status);
        // "-51" is below -50 and is refused whole; the message quotes the value and the range.
        Ui.type("1");
        assertEquals("-5", n.getText());
        assertEquals(StringTable.get("ID_VALUEOUTOFRANGE") + ": -51 (-50-99)", status);
        Ui.key(VK_HOME);
        // A digit before the '-' is an illegal character, not a range error.
        Ui.type("1");
        assertEquals("-5", n.getText());
        assertEquals(StringTable.get("ID_ILLEGALCHAR"), status);
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        Ui.key(VK_BACK_SPACE);
        Ui.type("99");
        Ui.key(VK_HOME);
        // "199" would exceed 149, so the leading "1" is refused.
        Ui.type("1");
        assertEquals("99", n.getText());
        Ui.click(teens);
        Ui.key(VK_END);
        Ui.key(VK_BACK_SPACE);
        Ui.key(VK_BACK_SPACE);
        // 0 is below the minimum of 10 and is refused, yet a lone "4" is taken so that "42" can be
        // typed.
        Ui.type("0");
        assertEquals("", teens.getText());
        assertEquals(StringTable.get("ID_VALUEOUTOFRANGE") + ": 0 (10-99)", status);
        Ui.type("42");
        assertEquals("42", teens.getText());
    }

    // HexEdit rules: letters a-f are upper-cased, other letters refused, two characters a byte
    @Test
    public void hexEditRules() {
        HexEdit h = new HexEdit(2);
        Ui.show(h);
        Ui.click(h);
        Ui.type("a1g");
        assertEquals("A1", h.getText());
        assertEquals(StringTable.get("ID_ILLEGALCHAR"), status);
        // HexEdit(2) holds 2 bytes = 4 characters, so "0" as a fifth is refused.
        Ui.type("fe0");
        assertEquals("A1FE", h.getText());
        assertEquals(StringTable.get("ID_TOOMANYCHARS"), status);
    }

    // PhoneNumberEdit rules: a digit first, one '-' and one space, a space only after the '-',
    // never two separators together, also not by deleting the digit between them, while the
    // digit before a separator can go
    @Test
    public void phoneSeparatorRules() {
        PhoneNumberEdit p = new PhoneNumberEdit();
        Ui.show(p);
        Ui.click(p);
        // "-" before any digit, then a space before any '-', then a space straight after '-' are
        // each refused.
        Ui.type("-");
        assertEquals(StringTable.get("ID_STARTWITHDIGIT"), status);
        Ui.type("1 ");
        assertEquals(StringTable.get("ID_DASHFIRST"), status);
        Ui.type("2- ");
        assertEquals(StringTable.get("ID_NOTTWOINSUCCESSION"), status);
        Ui.type("3-");
        assertEquals(StringTable.get("ID_ONLYONEALLOWED"), status);
        // The first space is taken after "3"; the second is refused.
        Ui.type(" 4 ");
        assertEquals(StringTable.get("ID_ONLYONEALLOWED"), status);
        assertEquals("12-3 4", p.getText());
        // Backspace here would remove "3" and join '-' and ' ', so it is refused.
        Ui.key(VK_LEFT);
        Ui.key(VK_LEFT);
        Ui.key(VK_BACK_SPACE);
        assertEquals("12-3 4", p.getText());
        // Removing "2" keeps a digit on each side of both separators, so it is allowed.
        Ui.key(VK_LEFT);
        Ui.key(VK_LEFT);
        Ui.key(VK_BACK_SPACE);
        assertEquals("1-3 4", p.getText());
    }
}
