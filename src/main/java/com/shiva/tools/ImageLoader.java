package com.shiva.tools;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds images by name under the image directory, or as class-path resources. The directory is a
 * folder path (e.g. "jpgfiles/") or a URL ending in '/'.
 */
public class ImageLoader {

    /**
     * Empty by default, so names resolve against the working directory and the class-path root.
     */
    private static String imageDirectory = "";

    private ImageLoader() {
    }

    public static void setImageDirectory(String dir) {
        imageDirectory = dir == null ? "" : dir;
    }

    /**
     * The URL of the image under the image directory: the directory taken as a URL if it is one,
     * otherwise the file if it exists, otherwise the class-path resource. Null if none is found.
     */
    public static URL getImageURL(String name) {
        // A well-formed URL is returned without checking that anything exists there. A plain path
        // such as "jpgfiles/a.gif" has no protocol and falls through.
        try {
            return new URL(imageDirectory + name);
        } catch (MalformedURLException e) {
            // not a URL: a file path
        }
        // A relative path is resolved against the working directory.
        File f = new File(imageDirectory + name);
        if (f.isFile()) {
            try {
                return f.toURI().toURL();
            } catch (MalformedURLException e) {
                // falls back to the resource
            }
        }
        return getImageResource(name);
    }

    /**
     * The class-path resource named by the image directory and the name, or by the name alone.
     * Null if neither exists.
     */
    public static URL getImageResource(String name) {
        ClassLoader loader = ImageLoader.class.getClassLoader();
        // The resource under the directory is tried first, then the bare name.
        URL url = loader.getResource(imageDirectory + name);
        if (url == null)
            url = loader.getResource(name);
        return url;
    }

    /**
     * The image found by getImageURL, or null.
     */
    public static Image getImage(String name) {
        return getImage(getImageURL(name));
    }

    public static Image getImage(URL url) {
        if (url == null)
            return null;
        return Toolkit.getDefaultToolkit().getImage(url);
    }
}
