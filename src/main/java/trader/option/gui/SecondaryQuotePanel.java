package trader.option.gui;

import trader.option.OptionContext;
import trader.option.data.OptionTraderConfig;

/**
 * The second quote table of an option trader page: the underlying and the options quoted, beside
 * the first, its selection kept in step with it.
 */
class SecondaryQuotePanel extends QuoteTablePanel {
    final OptionTraderPage owner;
    final OptionTraderConfig config;
    final OptionContext model;

    SecondaryQuotePanel(OptionTraderPage owner, OptionTraderPage page, OptionTraderConfig config, OptionContext model) {
        this.owner = owner;
        this.config = config;
        this.model = model;
        // Hidden unless the settings show statistics; updateConfig checks this again.
        setVisible(config.isShowStats());
    }

    @Override
    void updateConfig() {
        // Visibility is settled before the rows are redrawn.
        setVisible(config.isShowStats());
        super.updateConfig();
    }
}
