package trader.common;

import java.awt.Component;

import javax.swing.Box;

/**
 * Shared helpers for laying out small panels.
 */
public class UiUtils {
    public static final int SPACER = 5;

    public static Component createSpacer() {
        return Box.createRigidArea(new java.awt.Dimension(SPACER, SPACER));
    }
}
