/*
 * Checks the help viewer kept by DialogUtil. LaunchHelp reads a topic file from the folder given
 * to setHelpPath and shows it in a HelpView. helpToFront raises that viewer, and helpClosed
 * disposes it, so the next launch builds a new one. The DialogUtil calls run on the event thread
 * through Ui.edt, and tearDown calls helpClosed before closing windows so no viewer carries into
 * the next test.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;
import static shiva.nm.dialogs.utils.ErrorBoxTest.*;

import java.awt.*;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import shiva.nm.dialogs.Ui;
import shiva.nm.dialogs.edit.LFWrappingLabel;
import shiva.nm.dialogs.helpviewer.HelpView;

public class HelpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        Ui.edt(DialogUtil::helpClosed);
        Ui.closeAll();
    }

    // J16: LaunchHelp shows the topic from the help path with its title and message; helpToFront raises it; helpClosed closes it
    @Test(timeout = 20000)
    public void launchRaiseAndClose() throws Exception {
        File dir = tmp.newFolder();
        Files.writeString(new File(dir, "t.txt").toPath(), "Topic body");
        DialogUtil.setHelpPath(dir.getPath());
        Ui.edt(() -> DialogUtil.LaunchHelp("t.txt", "Read this", "My Help"));
        HelpView v = window(HelpView.class);
        TextArea text = all(v, TextArea.class).get(0);
        assertEquals("My Help", v.getTitle());
        assertEquals("Read this", all(v, LFWrappingLabel.class).get(0).getText());
        assertEquals("Topic body", text.getText());

        // A red frame over the viewer's bounds makes raising visible on screen. The pixel at the
        // text area's centre reads red while covered, and another colour once helpToFront has put
        // the viewer above the frame.
        Frame cover = new Frame();
        cover.setBackground(Color.red);
        Ui.edt(() -> {
            cover.setBounds(v.getBounds());
            cover.setVisible(true);
        });
        Ui.idle();
        Point p = text.getLocationOnScreen();
        p.translate(text.getWidth() / 2, text.getHeight() / 2);
        assertEquals(Color.red, Ui.robot().getPixelColor(p.x, p.y));
        Ui.edt(DialogUtil::helpToFront);
        Ui.idle();
        assertNotEquals(Color.red, Ui.robot().getPixelColor(p.x, p.y));

        Ui.edt(DialogUtil::helpClosed);
        // After helpClosed the old viewer is no longer displayable. The one-argument LaunchHelp
        // then opens a new HelpView titled "Help".
        assertFalse(v.isDisplayable());
        Ui.edt(() -> DialogUtil.LaunchHelp("t.txt"));
        HelpView w = window(HelpView.class);
        assertNotSame(v, w);
        assertEquals("Help", w.getTitle());
    }
}
