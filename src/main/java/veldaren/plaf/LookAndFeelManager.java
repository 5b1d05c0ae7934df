package veldaren.plaf;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import jutils.Log;

import trader.common.ThemeIcon;

/**
 * Installs the look and feel named in the settings, with the application's rounded buttons.
 */
public class LookAndFeelManager {
    public static final String CLASSIC = "classic";
    public static final String SYSTEM = "system";
    private static final LookAndFeelManager instance = new LookAndFeelManager();
    /**
     * Holds the last name passed to install, even one that failed to install; refresh reuses it.
     */
    private static String current = CLASSIC;

    public static LookAndFeelManager getInstance() {
        return instance;
    }

    /** Installs the current look and feel again and updates every open window. */
    public void refresh() {
        install(null, current, true);
    }

    /**
     * Installs the named look and feel ("classic", "system", or a look-and-feel class name) and
     * updates the given component, or every open window when updateAll is set.
     */
    public static void install(Component root, String name, boolean updateAll) {
        // Stored before the attempt, so a failing name is tried again on each refresh.
        current = name;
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
        // Put on every install, so these delegates replace those of whichever look and feel was
        // chosen, the system one included.
        UIManager.put("ButtonUI", JtsRoundedButtonUI.class.getName());
        UIManager.put("RootPaneUI", BladeRootPaneUI.class.getName());
        UIManager.put("ScrollBarUI", JtsScrollBarUI.class.getName());
        UIManager.put("ScrollPaneUI", JtsScrollPaneUI.class.getName());
        UIManager.put("TableHeaderUI", JtsLFTableHeaderUI.class.getName());
        // The theme colours are copied at this point, so a later theme change reaches title bars
        // only through another install or refresh.
        installTitleDefaults();
        // the highlight of a menu item's armed entry icon (IconMenuItemUI): light to dark, and its border
        UIManager.put("ToolBarButton.lighter", ColorTheme.getInstance().getRolloverColor());
        UIManager.put("ToolBarButton.darker", ColorTheme.getInstance().getPressedColor());
        UIManager.put("ToolBarButton.darkest", ColorTheme.getInstance().getBorderColor());

        // With a root and updateAll both given, a root that is an open window is updated twice.
        if (root != null) {
            SwingUtilities.updateComponentTreeUI(root);
        }
        if (updateAll) {
            for (Window w : Window.getWindows()) {
                SwingUtilities.updateComponentTreeUI(w);
            }
        }
    }

    /** Colours and button icons of the look and feel's own title bars (BladeTitlePane). */
    private static void installTitleDefaults() {
        final ColorTheme theme = ColorTheme.getInstance();
        UIManager.put("RootPane.bladeBackground", theme.getBackgroundColor());
        UIManager.put("RootPane.bladeForeground", theme.getOutlineColor());
        UIManager.put("RootPane.titleForeground", theme.getOutlineColor());
        UIManager.put("RootPane.bladeForegroundForAccount", theme.getFocusColor());
        UIManager.put("RootPane.subBladeDividerColor", theme.getBorderColor());
        UIManager.put("RootPane.bladeRolloverBackground", theme.getRolloverColor());
        final Object[] icons = {
            "bladeCloseIcon", TitleIcon.CLOSE, "bladeMaxIcon", TitleIcon.MAXIMIZE,
            "bladeRestoreIcon", TitleIcon.RESTORE, "bladeMinIcon", TitleIcon.MINIMIZE,
            "bladeMinGroupIcon", TitleIcon.MINIMIZE_GROUP, "bladePushOutIcon", TitleIcon.PIN_OUT,
            "bladePushOutRolloverIcon", TitleIcon.PIN_OUT, "bladePushInIcon", TitleIcon.PIN_IN,
            "bladePushInRolloverIcon", TitleIcon.PIN_IN};
        // icons must hold key, kind pairs, hence the step of 2.
        for (int i = 0; i < icons.length; i += 2) {
            final int kind = ((Integer) icons[i + 1]).intValue();
            // The rollover keys get the same icon as their plain keys.
            UIManager.put("RootPane." + icons[i], new ThemeIcon(new TitleIcon(kind, false)));
        }
        // The anchor icons are the close and minimize kinds with the flag set.
        UIManager.put("RootPane.bladeCloseAnchorIcon", new ThemeIcon(new TitleIcon(TitleIcon.CLOSE, true)));
        UIManager.put("RootPane.bladeMinAnchorIcon", new ThemeIcon(new TitleIcon(TitleIcon.MINIMIZE, true)));
    }
}
