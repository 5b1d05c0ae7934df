package feature.ui;

import jalrotor.base.TitledPanel;

import java.awt.Component;

/**
 * Puts components in the title bars of titled sections.
 */
public class TitleBarUtil {
    /**
     * The class holds only static helpers; the private constructor stops instances.
     */
    private TitleBarUtil() {
    }

    /** Adds the component to the section's title bar, at its far end when trailing */
    public static void addComponent(TitledPanel panel, Component component, boolean trailing) {
        panel.addTitleComponent(component, trailing);
    }
}
