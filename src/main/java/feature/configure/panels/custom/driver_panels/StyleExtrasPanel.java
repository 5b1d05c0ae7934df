package feature.configure.panels.custom.driver_panels;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import belvalio.UISettings;
import feature.configure.panels.generic.SettingOption;
import jclient.ClientContext;
import trader.common.tag.Tag;

/**
 * The display style's part for the extra marks of the tables.
 * Each setting is written as soon as it is ticked.
 */
public class StyleExtrasPanel extends JPanel {
    /**
     * Each option is live, so ticking writes at once. This is a plain JPanel, so no page load or
     * apply reaches these boxes.
     */
    public StyleExtrasPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder(new Tag("Style_Extras").text()));
        add(new SettingOption(new Tag("Use_Tick_Dots"), () -> ui().getUseTickDots(), on -> ui().setUseTickDots(on), true));
        add(new SettingOption(new Tag("Table_Grid_Lines"), () -> ui().getDisplayTableGridLines(), on -> ui().setDisplayTableGridLines(on), true));
    }

    /**
     * Looked up on every call, so the settings current at the time are read and written.
     */
    private static UISettings ui() {
        return ClientContext.getInstance().getSettings().getUISettings();
    }
}
