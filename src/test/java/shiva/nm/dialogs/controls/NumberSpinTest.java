package shiva.nm.dialogs.controls;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.*;
import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.SpinBox;
import shiva.nm.primitives.*;

public class NumberSpinTest {
    @After
    public void tearDown() {
        Ui.closeAll();
    }

    // Colour the user sees inside a field, away from its text.
    private static Color bg(Component c) {
        Point p = c.getLocationOnScreen();
        // 5 px in from the right edge at mid-height, away from the text.
        return Ui.robot().getPixelColor(p.x + c.getWidth() - 5, p.y + c.getHeight() / 2);
    }

    // Clicks into a field, selects all its text and types over it.
    private static void retype(Component c, String s) {
        Ui.click(c);
        Ui.key(VK_END);
        // Shift+Home from the end selects all the text, so typing replaces it.
        Ui.key(VK_HOME, true);
        Ui.type(s);
    }

    // J4: a tristate ConInt shows its default in a yellow TSSpinBox, the up arrow ends tristate and
    // spins, getValue stores it and checkValue rejects typed text past the limit; a TSNumberEdit
    // bound to a tristate ConString is yellow until clicked and stores what is typed
    @Test
    public void spinAndNumberBindings() {
        // 5 is stored and 3 is shown while tristate, as the assertions below show.
        ConInt ci = new ConInt(5, 3, new IntLimits(0, 9));
        ci.setTristate(true);
        TSSpinBox sb = new TSSpinBox();
        ConString cs = new ConString("12", "7", new IntLimits(0, 2));
        cs.setTristate(true);
        TSNumberEdit ne = new TSNumberEdit(0, 0, 50);
        DialogUtil.setValue(ci, sb);
        DialogUtil.setValue(cs, ne);
        Ui.show(sb, ne);
        assertEquals("3", sb.getValue());
        assertEquals(Color.yellow, sb.getTextField().getBackground());
        assertEquals(Color.yellow, bg(ne));
        // While tristate, getValue leaves the stored values unchanged.
        DialogUtil.getValue(ci, sb);
        DialogUtil.getValue(cs, ne);
        assertEquals(5, ci.getValue());
        assertEquals("12", cs.getValue());
        // The arrow spins from the shown 3, giving 4.
        Ui.click(sb.getIncrementArrow());
        assertEquals("4", sb.getValue());
        assertEquals(Color.white, sb.getTextField().getBackground());
        DialogUtil.getValue(ci, sb);
        assertEquals(4, ci.getValue());
        assertFalse(ci.isTristate());
        // 12 lies outside the limits 0..9.
        retype(sb.getTextField(), "12");
        assertFalse(DialogUtil.checkValue(ci, sb));
        retype(ne, "42");
        assertEquals(Color.white, bg(ne));
        DialogUtil.getValue(cs, ne);
        assertEquals("42", cs.getValue());
        assertFalse(cs.isTristate());
        // A null binding disables every component given.
        DialogUtil.setValue(null, sb, ne);
        assertFalse(sb.isEnabled());
        assertFalse(ne.isEnabled());
    }

    // J4: SpinBox arrows spin within the ConInt's limits, wrapping by default and clamping when not
    // wrappable; checkValue rejects typed text outside them
    @Test
    public void spinBoxArrowsWrapOrClamp() {
        ConInt ci = new ConInt(9, new IntLimits(0, 9));
        SpinBox sb = new SpinBox();
        DialogUtil.setValue(ci, sb);
        Ui.show(sb);
        Container arrows = (Container) sb.getComponent(1);
        Component up = arrows.getComponent(0), down = arrows.getComponent(1);
        // From 9, up wraps to 0; then down twice goes 0 → 9 → 8.
        Ui.click(up);
        DialogUtil.getValue(ci, sb);
        assertEquals(0, ci.getValue());
        Ui.click(down);
        Ui.click(down);
        DialogUtil.getValue(ci, sb);
        assertEquals(8, ci.getValue());
        sb.setWrappable(false);
        // Not wrappable: 8 → 9, and the second click stays at 9.
        Ui.click(up);
        Ui.click(up);
        DialogUtil.getValue(ci, sb);
        assertEquals(9, ci.getValue());
        // Component 0 of the SpinBox is its text field.
        retype(sb.getComponent(0), "10");
        assertFalse(DialogUtil.checkValue(ci, sb));
    }

    // J4: TSNumberEdit(nMax, nDigits) takes 0..nMax in nDigits digits, TSNumberEdit(nValue, nMin,
    // nMax) takes nMin..nMax, TSPhoneNumberEdit(max) takes max digits, TSHexEdit stores its
    // upper-cased text
    @Test
    public void editsLimitWhatIsTyped() {
        TSNumberEdit upTo50 = new TSNumberEdit(50, 2), upTo999 = new TSNumberEdit(999, 2);
        TSNumberEdit range = new TSNumberEdit(0, -5, 20);
        TSPhoneNumberEdit phone = new TSPhoneNumberEdit(4);
        TSHexEdit hex = new TSHexEdit(2);
        ConString hs = new ConString("00", new IntLimits(0, 4));
        DialogUtil.setValue(hs, hex);
        Ui.show(upTo50, upTo999, range, phone, hex);
        // 51 would pass 50, so the 1 is refused and "5" stays.
        retype(upTo50, "51");
        assertEquals("5", upTo50.getText());
        retype(upTo50, "50");
        assertEquals("50", upTo50.getText());
        // The limit is 999 but only 2 digits fit, so the 3 is refused.
        retype(upTo999, "123");
        assertEquals("12", upTo999.getText());
        // -6 is below -5, so the 6 is refused and "-" stays.
        retype(range, "-6");
        assertEquals("-", range.getText());
        retype(range, "-5");
        assertEquals("-5", range.getText());
        // 21 is above 20, so the 1 is refused.
        retype(range, "21");
        assertEquals("2", range.getText());
        retype(range, "20");
        assertEquals("20", range.getText());
        retype(phone, "12345");
        assertEquals("1234", phone.getText());
        // Typed in lower case, the text is stored upper-cased.
        retype(hex, "3cd");
        DialogUtil.getValue(hs, hex);
        assertEquals("3CD", hs.getValue());
    }

    // J4: the guided spin box's attached button enables its spin box, another button disables it
    @Test
    public void guidedSpinBoxFollowsAttachedButton() {
        TSGuidedSpinBox g = new TSGuidedSpinBox("s", 0, 99);
        TSRadioButton never = new TSRadioButton("Never"), after = new TSRadioButton("After");
        g.add(never);
        g.add(after);
        g.attach(1);
        Ui.show(g);
        Ui.click(after);
        assertTrue(g.getSpinBox().isEnabled());
        // getSelectedIndex follows the clicked button.
        assertEquals(1, g.getSelectedIndex());
        Ui.click(never);
        assertFalse(g.getSpinBox().isEnabled());
        assertEquals(0, g.getSelectedIndex());
        assertEquals(0, after.getState());
    }
}
