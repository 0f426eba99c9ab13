package shiva.nm.dialogs.controls;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IntLimits;

public class MaskedTextFieldTest {
    @After
    public void tearDown() {
        Ui.closeAll();
    }

    // Shows the field and puts the caret at its start.
    private static void start(MaskedTextField mf) {
        Ui.show(mf);
        Ui.click(mf);
        // The click may leave the caret anywhere; Home puts typing into the first field.
        Ui.key(VK_HOME);
    }

    // J7: setValue fills a ConString into the mask, typed digits and separators fill its fields,
    // the text keeps the mask's length and getValue stores it
    @Test
    public void typingFillsTheMask() {
        MaskedTextField mf = new MaskedTextField(15, MaskedTextField.IP_MASK);
        ConString cs = new ConString("10.0.0.1", new IntLimits(0, 15));
        start(mf);
        Ui.edt(() -> DialogUtil.setValue(cs, mf));
        Ui.idle();
        // IP_MASK has four 3-wide fields split by '.', 15 characters; short octets are padded with
        // spaces.
        assertEquals("10 .0  .0  .1  ", mf.getText());
        Ui.edt(() -> mf.setValue(""));
        Ui.idle();
        assertEquals("   .   .   .   ", mf.getText());
        // A '.' typed into a field that is not full moves on to the next one.
        Ui.type("10.1.22.3");
        assertEquals("10 .1  .22 .3  ", mf.getText());
        DialogUtil.getValue(cs, mf);
        assertEquals("10 .1  .22 .3  ", cs.getValue());
        Ui.edt(() -> mf.setValue("9  .8  .7  .6  "));
        Ui.idle();
        // 'x' is refused where the mask wants a digit, so the text reverts.
        Ui.edt(() -> mf.setText("9  .8  .7  .x  "));
        Ui.idle();
        assertEquals("an invalid edit puts back the last text", "9  .8  .7  .6  ", mf.getText());
    }

    // MaskedTextField filling: a full field moves on to the next, Backspace empties within the
    // field, a value set before showing is filled in, input past the mask and characters the mask
    // refuses leave the text unchanged
    @Test
    public void fillingRules() {
        MaskedTextField mf = new MaskedTextField(8, "##-##"), early = new MaskedTextField(8, "##-##");
        // Set before the field is shown; each short part is padded to its field's width.
        early.setValue("1-2");
        Ui.show(early);
        assertEquals("1 -2 ", early.getText());
        start(mf);
        Ui.type("123");
        // "12" fills the first field, so "3" goes on past the '-'.
        assertEquals("12-3 ", mf.getText());
        Ui.key(VK_BACK_SPACE);
        assertEquals("12-  ", mf.getText());
        Ui.type("456");
        assertEquals("12-45", mf.getText());
        Ui.key(VK_BACK_SPACE);
        // Backspace removed the 5; the refused 'x' leaves the text as it was.
        Ui.type("x");
        assertEquals("12-4 ", mf.getText());
    }
}
