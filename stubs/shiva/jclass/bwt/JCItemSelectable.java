// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

/**
 * A widget that reports user selection changes to JCItemListeners.
 */
public interface JCItemSelectable {

    public void addItemListener(JCItemListener l);
}
