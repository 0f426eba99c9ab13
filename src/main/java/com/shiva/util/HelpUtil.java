package com.shiva.util;

import com.shiva.resources.manager.ResUtil;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import shiva.nm.dialogs.helpviewer.HelpView;

/**
 * Opens help topics in a single HelpView window. A topic is the file named by the help id under
 * the help path; the path is a folder or a URL.
 */
public class HelpUtil {

    private static String helpPath = "";
    /**
     * One window is shared by every call; it is null while no window is open.
     */
    private static HelpView helpView = null;

    private HelpUtil() {
    }

    /**
     * @param path full path to the help files root folder (or its URL)
     */
    public static void setHelpPath(String path) {
        helpPath = path == null ? "" : path;
    }

    /**
     * Shows the topic with the default help title and no message.
     */
    public static void LaunchHelp(String helpID) {
        LaunchHelp(helpID, null, ResUtil.get("IDS_HELP"), null);
    }

    /**
     * Shows the topic in the help window, opening it if needed (placed over the caller, which may
     * be null), and brings it to the front.
     */
    public static void LaunchHelp(String helpID, String message, String title, Component caller) {
        // The window is placed only when it opens, so one the user has moved stays put for later
        // topics.
        boolean opening = helpView == null;
        if (opening)
            helpView = new HelpView();
        // showTopic packs the window, so its size is known before it is placed over the caller.
        helpView.showTopic(title, message, topicURL(helpID));
        if (opening)
            helpView.setLocationRelativeTo(caller);
        helpView.setVisible(true);
        helpView.toFront();
    }

    /**
     * The URL of the topic file: the help path taken as a URL if it is one, otherwise as a folder.
     */
    static URL topicURL(String helpID) {
        String base = helpPath;
        // A separator is added unless one is already there; an empty path leaves the id relative.
        // "help" and "a.htm" give "help/a.htm".
        if (base.length() > 0 && !base.endsWith("/") && !base.endsWith(File.separator))
            base += "/";
        try {
            // A folder path has no protocol and throws here, falling through to the file form.
            return new URL(base + helpID);
        } catch (MalformedURLException e) {
            // not a URL: a file path
        }
        try {
            return new File(base + helpID).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("bad help topic: " + base + helpID);
        }
    }

    public static void helpToFront() {
        if (helpView != null)
            helpView.toFront();
    }

    /**
     * Closes the help window, if one is open.
     */
    public static void helpClosed() {
        if (helpView != null) {
            // The field is cleared before dispose, so helpToFront then does nothing and the next
            // LaunchHelp opens a new window.
            HelpView v = helpView;
            helpView = null;
            v.dispose();
        }
    }
}
