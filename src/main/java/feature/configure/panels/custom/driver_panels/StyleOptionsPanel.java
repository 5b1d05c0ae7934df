package feature.configure.panels.custom.driver_panels;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import belvalio.UISettings;
import feature.configure.panels.generic.SettingOption;
import jclient.ClientContext;
import trader.common.tag.Tag;

/**
 * The display style's part for the colours tables show.
 * Each setting is written as soon as it is ticked.
 */
public class StyleOptionsPanel extends JPanel {
    /**
     * Each option is live and written when ticked. As a plain JPanel, the panel is outside any
     * page's load and apply.
     */
    public StyleOptionsPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder(new Tag("Style_Options").text()));
        add(new SettingOption(new Tag("Color_Options"), () -> ui().getColorOptions(), on -> ui().setColorOptions(on), true));
        add(new SettingOption(new Tag("Bold_Stocks_With_Options"), () -> ui().getDisplayStocksWithOptsInBold(), on -> ui().setDisplayStocksWithOptsInBold(on), true));
    }

    /**
     * Looked up on every call rather than kept, so the settings in place at that time are used.
     */
    private static UISettings ui() {
        return ClientContext.getInstance().getSettings().getUISettings();
    }
}
