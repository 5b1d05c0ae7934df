/*
 * Builds a one-column panel of check boxes, each showing a settings flag's current value and
 * writing every click straight back to the config through its setter, with no separate apply step.
 */
package trader.option.data;

import java.awt.GridLayout;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * The option trader's own settings: one check box a display flag, writing to the config at once.
 */
class OptionSettingsPanel extends JPanel {

    OptionSettingsPanel(OptionTraderConfig config) {
        // Zero rows lets the grid grow one row per added box in a single column.
        super(new GridLayout(0, 1));
        add(flag("Show_Statistics", config.isShowStats(), config::setShowStats));
        add(flag("Show_All_Orders", config.isShowAllOrders(), config::setShowAllOrders));
        add(flag("Show_Prices_In_Volatility", config.isShowPricesInVolatility(), config::setShowPricesInVolatility));
        add(flag("Show_Expiration_Headers", config.isShowExpirationHeaders(), config::setShowExpirationHeaders));
        add(flag("Auto_Refresh", config.isAutoRefresh(), config::setAutoRefresh));
        add(flag("Link_Option_Chains_To_Window_Group", config.isLinkOptionChainsToWindowsGroup(),
                config::setLinkOptionChainsToWindowsGroup));
    }

    private static JCheckBox flag(String key, boolean value, Consumer<Boolean> setter) {
        JCheckBox box = new JCheckBox(new Tag(key).text(), value);
        // The box's state is read after the click, so the setter always receives the new value.
        box.addActionListener(e -> setter.accept(box.isSelected()));
        return box;
    }
}
