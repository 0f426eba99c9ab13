package shiva.nm.dialogs;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Test helper: shows components in a Frame and types and clicks on them with a Robot, as a user
 * would. closeAll disposes every window a test opened.
 */
public final class Ui {
    private static Robot robot;

    private Ui() {
    }

    public static Robot robot() {
        try {
            if (robot == null) {
                robot = new Robot();
                robot.setAutoDelay(15);
            }
            return robot;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the components in a new Frame and waits until it is on screen. */
    public static Frame show(Component... cs) {
        Frame[] f = new Frame[1];
        edt(() -> {
            f[0] = new Frame("test");
            f[0].setLayout(new FlowLayout());
            for (Component c : cs)
                f[0].add(c);
            f[0].pack();
            f[0].setLocation(50, 50);
            f[0].setVisible(true);
        });
        idle();
        return f[0];
    }

    public static void edt(Runnable r) {
        try {
            if (EventQueue.isDispatchThread())
                r.run();
            else
                EventQueue.invokeAndWait(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the event queue is empty and the screen has settled. */
    public static void idle() {
        robot().waitForIdle();
        robot().delay(100);
        robot().waitForIdle();
    }

    /** Clicks the component at (x, y) of its own coordinates, or at its centre when x is -1. */
    public static void click(Component c, int x, int y) {
        Point p = c.getLocationOnScreen();
        if (x < 0) {
            x = c.getWidth() / 2;
            y = c.getHeight() / 2;
        }
        robot().mouseMove(p.x + x, p.y + y);
        robot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        idle();
    }

    public static void click(Component c) {
        click(c, -1, -1);
    }

    /** Presses and releases a key, with shift held when shift is true. */
    public static void key(int keyCode, boolean shift) {
        if (shift)
            robot().keyPress(KeyEvent.VK_SHIFT);
        robot().keyPress(keyCode);
        robot().keyRelease(keyCode);
        if (shift)
            robot().keyRelease(KeyEvent.VK_SHIFT);
    }

    public static void key(int keyCode) {
        key(keyCode, false);
        idle();
    }

    /** Types letters, digits, space, '.', '-' and ':' into the focused component. */
    public static void type(String s) {
        for (char ch : s.toCharArray()) {
            if (ch == ':')
                key(KeyEvent.VK_SEMICOLON, true);
            else
                key(KeyEvent.getExtendedKeyCodeForChar(ch), Character.isUpperCase(ch));
        }
        idle();
    }

    /** Disposes every window still open. */
    public static void closeAll() {
        edt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }
}
