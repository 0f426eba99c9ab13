// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package symantec.itools.util;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends an ActionEvent, whose source is this timer, every delay milliseconds once started (or
 * once, when not repeating). It can be stopped and started again. The work is handed on to
 * javax.swing.Timer, so the events arrive on the AWT event thread.
 */
public class Timer {

    private final javax.swing.Timer timer;
    private ActionListener listener;

    public Timer(int delay, boolean repeat) {
        timer = new javax.swing.Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ActionListener l = listener;
                if (l != null) {
                    l.actionPerformed(new ActionEvent(Timer.this, ActionEvent.ACTION_PERFORMED,
                                                      null));
                }
            }
        });
        timer.setRepeats(repeat);
    }

    public void addActionListener(ActionListener l) {
        listener = AWTEventMulticaster.add(listener, l);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }
}
