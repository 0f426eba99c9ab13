package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.controls.LinkedTSComboBox;
import shiva.nm.dialogs.controls.TSAdjComboBox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConStringTable;

public class ChoiceBindingTest {
    private static final String[] GREEK = {"Alpha", "Beta", "Gamma", "Delta"};

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    private static ConStringTable table(String[] maps, int index) {
        return new ConStringTable(maps, maps, index);
    }

    /** Opens the choice and picks the entry n rows below the selected one, as a user would. */
    private static void pick(Choice c, int n) {
        // Opening the choice and moving with the arrow keys goes through the same events as a
        // user's pick.
        Ui.click(c);
        for (int i = 0; i < n; i++)
            Ui.key(KeyEvent.VK_DOWN);
        Ui.key(KeyEvent.VK_ENTER);
    }

    private static String items(Choice c) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < c.getItemCount(); i++)
            b.append(i == 0 ? "" : ";").append(c.getItem(i));
        return b.toString();
    }

    // J2: items are filled once and the current entry selected; a user selection is stored by getValue and reloads the linked combos from the bundle and from a variant table
    @Test
    public void choiceBinding() {
        TSComboBox src = new TSComboBox();
        ConStringTable country = table(new String[] {"US", "FR"}, 0);
        // Linked items come from this bundle, chosen by the source combo's current entry.
        LinkedTSComboBox fromBundle = new LinkedTSComboBox(src, "shiva.nm.dialogs.utils.LinkedItems");
        Hashtable<String, String> variants = new Hashtable<>();
        variants.put("US", "A;B");
        variants.put("FR", "Y;Z");
        LinkedTSComboBox fromTable = new LinkedTSComboBox(src, variants);
        String[] all = {"A", "B", "X", "Y", "Z"};
        ConStringTable t1 = table(all, 1), t2 = table(all, 0);
        Ui.edt(() -> {
            DialogUtil.setValue(country, src);
            // Setting twice must not append the items a second time.
            DialogUtil.setValue(country, src);
            DialogUtil.setValue(t1, fromBundle);
            DialogUtil.setValue(t2, fromTable);
        });
        Ui.show(src, fromBundle, fromTable);
        assertEquals("US;FR", items(src));
        assertEquals("US", src.getSelectedItem());
        assertEquals("A;B", items(fromBundle));
        // t1's index 1 selects "B" among the linked items.
        assertEquals("B", fromBundle.getSelectedItem());
        pick(src, 1);
        Ui.edt(() -> DialogUtil.getValue(country, src));
        assertEquals("FR", country.lookup());
        // Storing "FR" reloads both linked combos with the items for "FR".
        assertEquals("X;Y;Z", items(fromBundle));
        assertEquals("Y;Z", items(fromTable));
        pick(fromTable, 1);
        // "Z" is stored by its position in the full list t2 was built from, not in the shorter
        // linked list.
        Ui.edt(() -> DialogUtil.getValue(t2, fromTable));
        assertEquals("Z", t2.lookup());
        Ui.edt(() -> fromTable.getValue(t2, 0));
        assertEquals("with an index to ignore", "Z", t2.lookup());
    }

    // J2: tristate without default adds and selects the blank line (once, when set twice), a user selection ends tristate and removes it (TSComboBox and TSAdjComboBox); indexToIgnore leaves out an entry and shifts the stored index
    @Test
    public void blankLineAndIndexToIgnore() {
        TSComboBox cb = new TSComboBox(), ign = new TSComboBox();
        TSAdjComboBox adj = new TSAdjComboBox();
        ConDiscretInt di = new ConDiscretInt(20, null, new int[] {10, 20, 30});
        di.setTristate(true);
        ConStringTable tab = table(GREEK, 2), adjTab = table(GREEK, 0);
        adjTab.setTristate(true);
        Ui.edt(() -> {
            DialogUtil.setValue(di, cb);
            // Index 1, "Beta", is left out, so "Gamma" at table index 2 shows at combo position 1.
            ign.setValue(tab, 1);
            DialogUtil.setValue(adjTab, adj);
            DialogUtil.setValue(adjTab, adj);
        });
        Ui.show(cb, ign, adj);
        // The blank line is six spaces, put first and selected; yellow marks the tristate.
        assertEquals("      ;10;20;30", items(cb));
        assertEquals(0, cb.getSelectedIndex());
        assertEquals(Color.yellow, cb.getBackground());
        assertTrue(DialogUtil.checkValue(tab, cb));
        // From the blank line at 0, three rows down is 30.
        pick(cb, 3);
        assertFalse(cb.isTristate());
        assertEquals(Color.white, cb.getBackground());
        // A user selection ends tristate, restores the white background and removes the blank
        // line.
        assertEquals("10;20;30", items(cb));
        Ui.edt(() -> DialogUtil.getValue(di, cb));
        assertEquals(30, di.getValue());
        assertFalse(di.isTristate());

        assertEquals("Alpha;Gamma;Delta", items(ign));
        assertEquals("Gamma", ign.getSelectedItem());
        pick(ign, 1);
        Ui.edt(() -> ign.getValue(tab, 1));
        // Delta sits at combo position 2 but is stored as table index 3, shifted past the ignored
        // entry.
        assertEquals("Delta", tab.lookup());

        assertEquals("      ", adj.getSelectedItem());
        // Two rows below the blank line at 0 is "Beta".
        pick(adj.cb, 2);
        assertEquals("Alpha;Beta;Gamma;Delta", items(adj.cb));
        Ui.edt(() -> DialogUtil.getValue(adjTab, adj.cb));
        assertEquals("Beta", adjTab.lookup());
        Ui.edt(() -> DialogUtil.setValue(adjTab, adj));
        Ui.idle();
        assertEquals("Beta", adj.getSelectedItem());
        // Setting a value again must leave the inner combo laid out and visible.
        assertTrue(adj.cb.isShowing() && adj.cb.getWidth() > 0);
    }

    // J2: a ConDiscretInt value outside its list is shown as an extra "25?" item and kept by getValue
    @Test
    public void discreteValueOutsideList() {
        TSComboBox cb = new TSComboBox();
        ConDiscretInt di = new ConDiscretInt(25, null, new int[] {10, 20, 30});
        Ui.edt(() -> DialogUtil.setValue(di, cb));
        Ui.show(cb);
        // 25 is not in {10, 20, 30}, so it is appended with a "?" and selected.
        assertEquals("10;20;30;25?", items(cb));
        assertEquals("25?", cb.getSelectedItem());
        Ui.edt(() -> DialogUtil.getValue(di, cb));
        // getValue keeps 25 rather than failing on the extra item.
        assertEquals(25, di.getValue());
    }

    // J2: a null primitive disables the combo boxes and their friends; checkValue rejects the blank line then selected
    @Test
    public void nullDisablesComboAndFriends() {
        TSComboBox cb = new TSComboBox();
        TSAdjComboBox adj = new TSAdjComboBox();
        Choice ch = new Choice();
        Label l1 = new Label("a"), l2 = new Label("b"), l3 = new Label("c");
        // Here the controls are shown before the null is set.
        Ui.show(cb, adj, ch, l1, l2, l3);
        Ui.edt(() -> {
            DialogUtil.setValue((ConStringTable) null, cb, l1);
            DialogUtil.setValue((ConStringTable) null, adj, l2);
            DialogUtil.setValue((ConStringTable) null, ch, l3);
        });
        assertFalse(cb.isEnabled() || adj.cb.isEnabled() || ch.isEnabled());
        assertFalse(l1.isEnabled() || l2.isEnabled() || l3.isEnabled());
        // The null value leaves the blank line selected, which checkValue then rejects.
        assertEquals("      ", cb.getSelectedItem());
        assertFalse(DialogUtil.checkValue(table(GREEK, 0), cb));
    }

    // J2: a tristate table with a default selects the default's entry without a blank line, and getValue leaves the table unchanged
    @Test
    public void tristateKeepsPrimitive() {
        TSComboBox cb = new TSComboBox();
        ConStringTable tab = new ConStringTable(GREEK, GREEK, 0, "Gamma");
        tab.setTristate(true);
        Ui.edt(() -> DialogUtil.setValue(tab, cb));
        Ui.show(cb);
        assertEquals("Alpha;Beta;Gamma;Delta", items(cb));
        // The default "Gamma" is shown while the table's own index stays at 0, "Alpha".
        assertEquals("Gamma", cb.getSelectedItem());
        assertEquals(Color.yellow, cb.getBackground());
        Ui.edt(() -> DialogUtil.getValue(tab, cb));
        assertEquals("Alpha", tab.lookup());
        assertTrue(tab.isTristate());
    }
}
