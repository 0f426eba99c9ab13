/*
 * Checks how DialogUtil resolves image names: against a folder path, against a file URL string,
 * and as class-path resources. A resource can be found relative to the image directory or by its
 * full resource path. Each image is loaded through a MediaTracker to confirm it decodes at the
 * expected size. tearDown sets the directory back to null because the setting stays in DialogUtil
 * across tests.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        DialogUtil.setImageDirectory(null);
    }

    private static void assertSize(int w, int h, Image img) throws Exception {
        // MediaTracker needs a component, and a bare Canvas serves. waitForAll blocks until
        // loading ends, so the width and height read next are known values rather than -1.
        MediaTracker mt = new MediaTracker(new Canvas());
        mt.addImage(img, 0);
        mt.waitForAll();
        assertFalse(mt.isErrorAny());
        assertEquals(w, img.getWidth(null));
        assertEquals(h, img.getHeight(null));
    }

    // J15: images and their URLs are found under the set folder or URL, or as class-path resources
    @Test
    public void imagesFromDirectoryOrResources() throws Exception {
        File dir = tmp.newFolder();
        File png = new File(dir, "big.png");
        ImageIO.write(new BufferedImage(4, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // The folder path is given with a trailing separator. A missing name yields null for both
        // the URL and the image.
        DialogUtil.setImageDirectory(dir.getPath() + File.separator);
        assertEquals(png.toURI().toURL(), DialogUtil.getImageURL("big.png"));
        assertSize(4, 5, DialogUtil.getImage("big.png"));
        assertNull(DialogUtil.getImageURL("none.png"));
        assertNull(DialogUtil.getImage("none.png"));

        // Here the directory is a file URL string, and getImage(URL) loads the same 4 by 5 PNG.
        DialogUtil.setImageDirectory(dir.toURI().toString());
        assertSize(4, 5, DialogUtil.getImage(DialogUtil.getImageURL("big.png")));

        URL gif = getClass().getResource("dot.gif");
        // A relative directory acts as a resource prefix, so dot.gif is found beside this test
        // class. With an unrelated prefix, the full resource path still resolves.
        DialogUtil.setImageDirectory("shiva/nm/dialogs/utils/");
        assertEquals(gif, DialogUtil.getImageResource("dot.gif"));
        assertEquals(gif, DialogUtil.getImageURL("dot.gif"));
        assertSize(2, 3, DialogUtil.getImage("dot.gif"));
        DialogUtil.setImageDirectory("nowhere/");
        assertEquals(gif, DialogUtil.getImageResource("shiva/nm/dialogs/utils/dot.gif"));
    }
}
