/*
 * Tests DialogUtil's setValue, getValue and checkValue bindings between the primitives (Bool,
 * EnabledDisabled, ConStringTable, ConDiscretInt, ConInt) and checkboxes, checkbox panels and
 * radio groups. Each test builds its controls, binds the primitives inside Ui.edt so the calls run
 * on the event thread, shows the controls with Ui.show, drives clicks through Ui and then reads
 * the primitives back with getValue before asserting. The tearDown method closes every window
 * after each test, so no control is carried into the next one.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import java.awt.Label;
import java.awt.TextField;

import org.junit.After;
import org.junit.Test;

import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.EnabledDisabled;
import shiva.nm.primitives.IntLimits;

public class CheckRadioBindingTest {
    /**
     * The same array serves as keys and as shown strings, so a table lookup returns the same name
     * that a radio button shows.
     */
    private static final String[] GREEK = {"Alpha", "Beta", "Gamma"};

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Builds a checked panel with one text field as its child, so the tests can see whether the
     * panel greys the child.
     */
    private static TSCheckBoxPanel panelWith(TextField child) {
        TSCheckBoxPanel p = new TSCheckBoxPanel("panel", true);
        p.add(child);
        return p;
    }

    // J3: a tristate Bool shows the third state and a click ends it; an unchecked panel greys its children; the radio group keeps one button and maps a ConStringTable both ways
    @Test
    public void checkAndRadioBinding() {
        TSCheckbox cb = new TSCheckbox("box");
        Bool b = new Bool(false);
        b.setTristate(true);
        TextField child = new TextField(4);
        TSCheckBoxPanel panel = panelWith(child);
        Bool pb = new Bool(false);
        TSRadioButtonGroup rbg = new TSRadioButtonGroup();
        ConStringTable tab = new ConStringTable(GREEK, GREEK, 0);
        // The cast to CheckBoxPanel selects the CheckBoxPanel overload of setValue and getValue
        // for the panel.
        Ui.edt(() -> {
            DialogUtil.setValue(b, cb);
            DialogUtil.setValue(pb, (CheckBoxPanel) panel);
            DialogUtil.setValue(tab, rbg);
        });
        Ui.show(cb, panel, rbg);
        // State 2 is the third state shown for the tristate Bool; after the click the state is 1,
        // which getValue turns into true.
        assertEquals(2, cb.getState());
        // The panel's Bool is false, so setValue unchecks the panel and its child is disabled.
        assertFalse(child.isEnabled());
        assertEquals(0, rbg.getCurrentIndex());
        Ui.click(cb);
        assertEquals(1, cb.getState());
        // Reading back stores the click: the Bool becomes true and also leaves tristate.
        Ui.edt(() -> DialogUtil.getValue(b, cb));
        assertTrue(b.isTrue());
        assertFalse(b.isTristate());
        Ui.click(panel.getCheckBox());
        assertTrue(child.isEnabled());
        Ui.edt(() -> DialogUtil.getValue(pb, (CheckBoxPanel) panel));
        assertTrue(pb.isTrue());
        // Clicking button 2 must uncheck button 0, so the group keeps a single selection, and
        // getValue maps index 2 back to "Gamma".
        Ui.click(rbg.getRadioButton(2));
        assertTrue(rbg.getRadioButton(2).isTrue());
        assertFalse(rbg.getRadioButton(0).isTrue());
        Ui.edt(() -> DialogUtil.getValue(tab, rbg));
        assertEquals("Gamma", tab.lookup());
    }

    // J3: ConDiscretInt labels carry the suffix and are parsed without it, on the first fill and on a later set; a ConInt maps to the button index
    @Test
    public void radioLabelsAndIndex() {
        TSRadioButtonGroup rbg = new TSRadioButtonGroup(), idx = new TSRadioButtonGroup();
        for (String s : GREEK)
            idx.add(new TSRadioButton(s));
        // The value 32 sits at index 1 of the list {16, 32, 64}, which is the button the group
        // selects.
        ConDiscretInt di = new ConDiscretInt(32, null, new int[] {16, 32, 64});
        ConInt ci = new ConInt(1, new IntLimits(0, 2));
        Ui.edt(() -> {
            // The suffix is added to each label when the group is filled, for example "64 kb", and
            // getValue must be given the same suffix to parse 64 back out.
            DialogUtil.setValue(di, rbg, " kb");
            // A ConInt value is used directly as the button index, so 1 selects the second button.
            DialogUtil.setValue(ci, idx);
        });
        Ui.show(rbg, idx);
        assertEquals("64 kb", rbg.getRadioButton(2).getLabel());
        assertEquals(1, rbg.getCurrentIndex());
        assertEquals(1, idx.getCurrentIndex());
        Ui.click(rbg.getRadioButton(2));
        Ui.click(idx.getRadioButton(0));
        Ui.edt(() -> {
            DialogUtil.getValue(di, rbg, " kb");
            DialogUtil.getValue(ci, idx);
        });
        assertEquals(64, di.getValue());
        assertEquals(0, ci.getValue());
        // A later setValue with 16 moves the selection to index 0 and unchecks the button clicked
        // before.
        di.setValue(16);
        Ui.edt(() -> DialogUtil.setValue(di, rbg, " kb"));
        assertEquals(0, rbg.getCurrentIndex());
        assertFalse(rbg.getRadioButton(2).isTrue());
    }

    // J3: a table with no current entry builds the group with no button selected, which checkValue refuses
    @Test
    public void radioWithNoCurrentEntry() {
        TSRadioButtonGroup rbg = new TSRadioButtonGroup();
        // Index -1 gives the table no current entry.
        ConStringTable tab = new ConStringTable(GREEK, GREEK, -1);
        Ui.edt(() -> {
            DialogUtil.setValue(tab, rbg);
            // Binding twice must not add the buttons again, so the count stays at 3.
            DialogUtil.setValue(tab, rbg);
        });
        assertEquals(3, rbg.numCheckboxes());
        assertEquals(-1, rbg.getCurrentIndex());
        assertFalse(DialogUtil.checkValue(tab, rbg));
    }

    // J3: a null primitive disables the control and its friends, so a click changes nothing
    @Test
    public void nullDisablesControlAndFriends() {
        TSCheckbox cb = new TSCheckbox("box");
        TextField child = new TextField(4);
        TSCheckBoxPanel panel = panelWith(child);
        TSRadioButtonGroup rbg = new TSRadioButtonGroup();
        rbg.add(new TSRadioButton("one"));
        Label l1 = new Label("a"), l2 = new Label("b"), l3 = new Label("c");
        Ui.edt(() -> {
            // The casts pick the overload for each primitive type; each trailing label is a friend
            // that is disabled along with its control.
            DialogUtil.setValue((Bool) null, cb, l1);
            DialogUtil.setValue((Bool) null, (CheckBoxPanel) panel, l2);
            DialogUtil.setValue((ConInt) null, rbg, l3);
        });
        Ui.show(cb, panel, rbg, l1, l2, l3);
        assertFalse(cb.isEnabled() || panel.isEnabled() || rbg.getRadioButton(0).isEnabled());
        assertFalse(l1.isEnabled() || l2.isEnabled() || l3.isEnabled());
        // Clicks on disabled controls change nothing: the checkbox stays at state 0 and the panel
        // stays unchecked with its child greyed.
        Ui.click(cb);
        Ui.click(panel.getCheckBox());
        assertEquals(0, cb.getState());
        assertFalse(panel.getState());
        assertFalse(child.isEnabled());
    }

    // J3 rules: a panel leaving tristate gets back its check state and greys its children to match;
    // a radio group disabled twice gets its buttons back when enabled
    @Test
    public void tristateAndDisableAreUndone() {
        TextField child = new TextField(4);
        TSCheckBoxPanel panel = panelWith(child);
        // The panel is built checked, so leaving tristate gives back the checked state.
        panel.setTristate();
        panel.setTristate(false);
        assertTrue(panel.getState());
        panel.setState(false);
        panel.setTristate();
        panel.setTristate(false);
        assertFalse(child.isEnabled());
        TSRadioButtonGroup rbg = new TSRadioButtonGroup();
        rbg.add(new TSRadioButton("one"));
        // Disabling the group twice must still be undone by a single setEnabled(true).
        DialogUtil.setValue((ConInt) null, rbg);
        DialogUtil.setValue((ConInt) null, rbg);
        rbg.setEnabled(true);
        assertTrue(rbg.getRadioButton(0).isEnabled());
    }

    // J3: getValue leaves the primitive unchanged while the checkbox, panel or radio group is still tristate
    @Test
    public void tristateKeepsPrimitive() {
        TSCheckbox cb = new TSCheckbox("box");
        TSCheckBoxPanel panel = panelWith(new TextField(4));
        TSRadioButtonGroup rbg = new TSRadioButtonGroup();
        Bool b = new Bool(true);
        EnabledDisabled ed = new EnabledDisabled(false);
        ConDiscretInt di = new ConDiscretInt(32, null, new int[] {16, 32});
        b.setTristate(true);
        ed.setTristate(true);
        di.setTristate(true);
        Ui.edt(() -> {
            DialogUtil.setValue(b, cb);
            DialogUtil.setValue(ed, panel);
            DialogUtil.setValue(di, rbg);
        });
        Ui.show(cb, panel, rbg);
        assertTrue(cb.isTristate() && panel.isTristate() && rbg.isTristate());
        // Button 1 holds the current value 32 and shows the third state, 2.
        assertEquals(2, rbg.getRadioButton(1).getState());
        Ui.edt(() -> {
            DialogUtil.getValue(b, cb);
            DialogUtil.getValue(ed, panel);
            DialogUtil.getValue(di, rbg);
        });
        // Each primitive keeps both its tristate flag and its earlier value: true, false and 32.
        assertTrue(b.isTristate() && b.isTrue());
        assertTrue(ed.isTristate() && !ed.isTrue());
        assertTrue(di.isTristate());
        assertEquals(32, di.getValue());
    }
}
