// Stand-in for a third-party widget library that cannot be had: written from the library's callers.
package shiva.jclass.bwt;

/**
 * A single-line text field.
 */
public class JCTextField extends JCTextComponent {

    public JCTextField() {
    }

    public JCTextField(String text) {
        setText(text);
    }

    public JCTextField(String text, int columns) {
        setText(text);
        setColumns(columns);
    }
}
