package feature.configure.panels.custom.monitored_panels;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import belvalio.UISettings;
import feature.configure.panels.generic.SettingOption;
import jclient.ClientContext;
import trader.common.tag.Tag;

/**
 * The display style's part for how monitored prices and P&L stand out.
 * Each setting is written as soon as it is ticked.
 */
public class MonitoredStylePanel extends JPanel {
    /**
     * Each option is live and written when ticked. A plain JPanel, so no page load or apply
     * reaches it.
     */
    public MonitoredStylePanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder(new Tag("Monitored_Style").text()));
        add(new SettingOption(new Tag("Highlight_High_Low"), () -> ui().getHighlightHighLow(), on -> ui().setHighlightHighLow(on), true));
        add(new SettingOption(new Tag("Color_Code_PnL"), () -> ui().getColorCodePnl(), on -> ui().setColorCodePnl(on), true));
    }

    /**
     * Looked up on every call rather than kept, so the settings in place at that time are used.
     */
    private static UISettings ui() {
        return ClientContext.getInstance().getSettings().getUISettings();
    }
}
