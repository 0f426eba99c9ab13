// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

import java.awt.Panel;

/**
 * Base of the widgets in this package. It is a heavyweight container, so each widget paints itself
 * even inside a parent whose paint() does not call super.
 */
public abstract class JCComponent extends Panel {
}
