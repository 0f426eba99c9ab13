// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.util.EventListener;

/**
 * Told before and after each spin of a JCSpinBox.
 */
public interface JCSpinBoxListener extends EventListener {

    public void spinBoxChangeBegin(JCSpinBoxEvent ev);

    public void spinBoxChangeEnd(JCSpinBoxEvent ev);
}
