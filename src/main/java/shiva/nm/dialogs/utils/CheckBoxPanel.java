package shiva.nm.dialogs.utils;

/**
 * A titled group whose checkbox greys out its other children when unchecked, used without
 * tristate marking; TSCheckBoxPanel is the one that implements it.
 */
public interface CheckBoxPanel {

    /**
     * True checks the box and enables the group's other children.
     */
    public void setState(boolean state);

    public boolean getState();
}
