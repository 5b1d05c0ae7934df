/*
 * Rebuilds the trading-buttons configuration panel for quote details: the top panel keeps only the
 * title label, the options panel is emptied, and the parts are stacked vertically with a separator
 * and trailing glue that takes any spare height.
 */
package trader.quotedetails;

import javax.swing.Box;
import javax.swing.BoxLayout;

import trader.common.ListenerUtils;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.TradingButtonsConfig;

class QuoteDetailsSettingsPanel extends TradingButtonsConfig
{
  QuoteDetailsSettingsPanel(QuoteDetailsConfig quoteDetailsConfigData)
  {
    super(quoteDetailsConfigData, false);

    getTitleLabel().setText(DefaultLocationTag.SETTINGS_TITLE.text());

    getTopPanel().removeAll();
    getTopPanel().add(getTitleLabel());

    getOptionsPanel().removeAll();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(getTopPanel());
    add(ListenerUtils.createSeparator());

    add(getOptionsPanel());

    add(Box.createVerticalGlue());
  }
}
