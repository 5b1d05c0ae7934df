package veldaren.plaf;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import jutils.Log;

/**
 * Installs the look and feel named in the settings, with the application's rounded buttons.
 */
public class LookAndFeelManager {
    public static final String SYSTEM = "system";

    /**
     * Installs the named look and feel ("classic", "system", or a look-and-feel class name) and
     * updates the given component, or every open window when updateAll is set.
     */
    public static void install(Component root, String name, boolean updateAll) {
        try {
            if (SYSTEM.equalsIgnoreCase(name)) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else if (name != null && name.indexOf('.') > 0) {
                UIManager.setLookAndFeel(name);
            } else {
                UIManager.setLookAndFeel(new MetalLookAndFeel());
            }
        } catch (Exception e) {
            Log.error("can't install look and feel " + name, e);
        }
        UIManager.put("ButtonUI", JtsRoundedButtonUI.class.getName());

        if (root != null) {
            SwingUtilities.updateComponentTreeUI(root);
        }
        if (updateAll) {
            for (Window w : Window.getWindows()) {
                SwingUtilities.updateComponentTreeUI(w);
            }
        }
    }
}
