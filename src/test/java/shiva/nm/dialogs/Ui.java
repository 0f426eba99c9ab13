package shiva.nm.dialogs;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * Test helper: shows components in a Frame and types and clicks on them with a Robot, as a user
 * would. closeAll disposes every window a test opened.
 */
public final class Ui {
    /**
     * One Robot is created on first use and shared by every test.
     */
    private static Robot robot;

    private Ui() {
    }

    public static Robot robot() {
        try {
            if (robot == null) {
                robot = new Robot();
                // Pauses 15 ms after each generated event so the toolkit keeps up.
                robot.setAutoDelay(15);
            }
            return robot;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the components in a new Frame and waits until it is on screen. */
    public static Frame show(Component... cs) {
        // An array because the lambda cannot assign a local, and the Frame is built on the event
        // thread.
        Frame[] f = new Frame[1];
        edt(() -> {
            f[0] = new Frame("test");
            f[0].setLayout(new FlowLayout());
            for (Component c : cs)
                f[0].add(c);
            f[0].pack();
            f[0].setVisible(true);
        });
        idle();
        placed(f[0]);
        // Keys typed before the window has the focus would be lost.
        await(f[0]::isFocused);
        return f[0];
    }

    /** Waits until the window holding c is on screen where its bounds say. */
    public static void placed(Component c) {
        for (int i = 0; i < 50; i++) {
            int x = 0, y = 0;
            // Adds up positions up to and including the Window, whose own x and y are screen
            // coordinates, giving where c should appear.
            for (Component k = c; k != null; k = k instanceof Window ? null : k.getParent()) {
                x += k.getX();
                y += k.getY();
            }
            // The screen location can lag behind the bounds while the window is being placed;
            // after 50 tries this returns without failing.
            if (c.getLocationOnScreen().equals(new Point(x, y)))
                return;
            idle();
        }
    }

    /** Idles until cond holds, for at most about five seconds. */
    public static void await(BooleanSupplier cond) {
        // Each idle takes at least 100 ms, so 50 tries make about five seconds; it returns
        // silently when cond never holds, so callers assert afterwards.
        for (int i = 0; i < 50 && !cond.getAsBoolean(); i++)
            idle();
    }

    /** Sets a main applet whose showStatus messages go to sink; setMainApplet(null) undoes it. */
    @SuppressWarnings("removal")
    public static void recordStatus(Consumer<String> sink) {
        // Every AppletContext method other than showStatus answers null.
        Object ctx = Proxy.newProxyInstance(null, new Class<?>[] {AppletContext.class}, (p, m, a) -> {
            if (m.getName().equals("showStatus"))
                sink.accept((String) a[0]);
            return null;
        });
        Applet applet = new Applet();
        applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
            (p, m, a) -> m.getName().equals("getAppletContext") ? ctx : null));
        DialogUtil.setMainApplet(applet);
    }

    public static void edt(Runnable r) {
        try {
            // EventQueue.invokeAndWait throws when called from the event thread, so r runs
            // directly there.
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
        // The delay lets repaints and native events posted after the first wait arrive before the
        // second.
        robot().delay(100);
        robot().waitForIdle();
    }

    /** Clicks the component at (x, y) of its own coordinates, or at its centre when x is -1. */
    public static void click(Component c, int x, int y) {
        Point p = c.getLocationOnScreen();
        // Only x is checked; y is ignored whenever x is negative.
        if (x < 0) {
            x = c.getWidth() / 2;
            y = c.getHeight() / 2;
        }
        robot().mouseMove(p.x + x, p.y + y);
        idle();
        // A press the X server lost is sent once more.
        for (int i = 0; i < 2; i++) {
            if (sent(AWTEvent.MOUSE_EVENT_MASK, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, 0,
                    () -> {
                        robot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
                        robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
                    }))
                break;
        }
        idle();
    }

    /**
     * Runs the robot action and waits until the toolkit has dispatched its last event (of id last
     * and, for keys, with key code code); false when not even an event of id first came.
     */
    private static boolean sent(long mask, int first, int last, int code, Runnable action) {
        // seen[0] records that an event of id first came, seen[1] that the awaited last event
        // came.
        boolean[] seen = new boolean[2];
        AWTEventListener l = e -> {
            if (e.getID() == first)
                seen[0] = true;
            // code is 0 for mouse events, so the cast to KeyEvent is only reached for key events.
            if (e.getID() == last && (code == 0 || ((KeyEvent) e).getKeyCode() == code))
                seen[1] = true;
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(l, mask);
        try {
            action.run();
            // Waits up to 300 × 10 ms = 3 s for the last event.
            for (int i = 0; i < 300 && !seen[1]; i++)
                robot().delay(10);
            robot().waitForIdle();
        } finally {
            // Removed in finally so a failing action cannot leave the listener counting events of
            // later calls.
            Toolkit.getDefaultToolkit().removeAWTEventListener(l);
        }
        // Reports only whether the first event came, even if the last one never did.
        return seen[0];
    }

    public static void click(Component c) {
        click(c, -1, -1);
    }

    /** Presses and releases a key, with shift held when shift is true. */
    public static void key(int keyCode, boolean shift) {
        // Shift is pressed outside sent, so its own KEY_PRESSED does not count as the typed key's
        // event.
        if (shift)
            robot().keyPress(KeyEvent.VK_SHIFT);
        sent(AWTEvent.KEY_EVENT_MASK, KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED, keyCode, () -> {
            robot().keyPress(keyCode);
            robot().keyRelease(keyCode);
        });
        if (shift)
            robot().keyRelease(KeyEvent.VK_SHIFT);
    }

    /**
     * Unlike key(int, boolean), this also idles afterwards.
     */
    public static void key(int keyCode) {
        key(keyCode, false);
        idle();
    }

    /** Types letters, digits, space, '.', '-' and ':' into the focused component. */
    public static void type(String s) {
        for (char ch : s.toCharArray()) {
            // ':' is typed as Shift plus semicolon; getExtendedKeyCodeForChar gives no shift for
            // it.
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
        idle();
    }
}
