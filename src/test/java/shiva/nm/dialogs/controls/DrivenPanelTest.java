/*
 * Clicks guided controls with the Robot and checks that a button group drives a second control. In
 * the first test, the attached radio button of TSGuidedSpinBox enables its spin box. In the
 * second, the attached checkbox of TSGuidedComboBox enables its combo box after layoutInContainer
 * spreads the controls over a GridBagLayout host.
 */
package shiva.nm.dialogs.controls;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Panel;
import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IntLimits;

public class DrivenPanelTest {
    @After
    public void tearDown() {
        // Disposes every open window so that a frame left over from one test cannot keep the focus
        // in the next.
        Ui.closeAll();
    }


    // J8: radio buttons act as a group and the attached one switches the spin box shown with them
    @Test
    public void buttonsDriveSpinBox() {
        TSGuidedSpinBox g = new TSGuidedSpinBox("s");
        TSRadioButton never = new TSRadioButton("Never"), after = new TSRadioButton("After");
        g.add(never);
        g.add(after);
        // Index 1 is "After", so only that button enables the spin box.
        g.attach(1);
        ConInt which = new ConInt(0, new IntLimits(0, 1)), secs = new ConInt(30, new IntLimits(0, 99));
        // which holds the selected button index, 0 here, so the spin box starts disabled as
        // asserted below.
        g.setValue(which, secs);
        Ui.show(g);
        TSSpinBox spin = g.getSpinBox();
        assertFalse(spin.isEnabled());
        Ui.click(after);
        // Waits for the click to reach the button, for at most about fifty idle rounds, before
        // asserting.
        Ui.await(() -> after.getState() == 1);
        assertEquals(1, after.getState());
        assertEquals(0, never.getState());
        assertTrue(spin.isEnabled());
        Ui.click(never);
        Ui.await(() -> never.getState() == 1);
        assertEquals(0, after.getState());
        assertFalse(spin.isEnabled());
        Ui.click(after);
        Ui.await(() -> after.getState() == 1);
        // getValue writes back the selected index 1 and the untouched 30 seconds.
        g.getValue(which, secs);
        assertEquals(1, which.getValue());
        assertEquals(30, secs.getValue());
        assertTrue("driven spin box shown", spin.isShowing());
    }

    // J8: layoutInContainer puts the checkboxes in a column of the host and the combo box beside the last
    @Test
    public void layoutInContainer() {
        TSGuidedComboBox g = new TSGuidedComboBox("unit");
        TSCheckbox a = new TSCheckbox("A"), b = new TSCheckbox("B");
        g.add(a);
        g.add(b);
        g.attach(1);
        // With false, layoutInContainer puts the controls straight into host, which the getParent
        // checks below confirm.
        g.useThisPanel(false);
        Panel host = new Panel(new GridBagLayout());
        g.layoutInContainer(host, 0, 0);
        Ui.show(host);
        Component combo = g.getComboBox();
        assertSame(host, a.getParent());
        assertSame(host, b.getParent());
        assertTrue(combo.isShowing());
        assertTrue(a.getY() + a.getHeight() <= b.getY());
        // Vertical centre of the combo box in host coordinates: its parent's y, plus its own y,
        // plus half its height. It must fall inside b's row while the combo's parent starts right
        // of b.
        int mid = combo.getParent().getY() + combo.getY() + combo.getHeight() / 2;
        assertTrue(combo.getParent().getX() >= b.getX() + b.getWidth() && mid > b.getY() && mid < b.getY() + b.getHeight());
        assertFalse(combo.isEnabled());
        Ui.click(b);
        Ui.await(() -> b.getState() == 1);
        assertEquals(1, b.getState());
        assertTrue(combo.isEnabled());
        // Clicking a clears b, so the checkboxes behave as one group.
        Ui.click(a);
        Ui.await(() -> a.getState() == 1);
        assertEquals(1, a.getState());
        assertEquals(0, b.getState());
        assertFalse(combo.isEnabled());
    }
}
