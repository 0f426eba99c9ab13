package com.shiva.tools;

import java.awt.Color;

/**
 * The colours the controls share.
 */
public class ShivaColor {

    /** Background of control panels. */
    public static final Color control = Color.lightGray;

    /** Background of a tristate control, as in the other tristate controls. */
    public static final Color tristate = Color.yellow;

    /** Background of a combo box that is not tristate. */
    public static final Color comboBackground = Color.white;

    /**
     * Holds only constants and is never instantiated.
     */
    private ShivaColor() {
    }
}
