package trader.common;

import java.awt.Component;

import javax.swing.Box;

/**
 * Fixed spaces between the rows and fields of a box layout.
 */
public class Spacers {
    public static final int STRUT = 5;
    public static final int GAP = 10;

    public static Component createStrut() {
        // Square, so it spaces the same whichever way the box runs.
        return Box.createRigidArea(new java.awt.Dimension(STRUT, STRUT));
    }

    public static Component createGap() {
        return Box.createRigidArea(new java.awt.Dimension(GAP, GAP));
    }
}
