// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.util.EventListener;

/**
 * Told when the user changes the state of a JCItemSelectable.
 */
public interface JCItemListener extends EventListener {

    public void itemStateChanged(JCItemEvent e);
}
