package trader.common;

import java.awt.Component;

import javax.swing.Box;

/**
 * Small layout components shared by the main window's panels.
 */
public class ComponentFactory {
    /**
     * Takes up the room left over at the end of a row or column.
     */
    public static Component createFiller() {
        return Box.createGlue();
    }
}
