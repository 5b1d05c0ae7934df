/*
 * Settings panel for a book window that adds three tag check boxes (extra, show depth and trading
 * action) to the trading-buttons configuration and maps them onto a BookConfig. load fills the
 * boxes from the config after the base panel has loaded. save writes them back before the base
 * panel saves.
 */
package lannovio;

import javax.swing.JCheckBox;

import jclient.ClientContext;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagCheckBox;
import trader.configuration.data.DisplaySettings;
import trader.configuration.data.TradingButtonsConfig;

public class BookConfigPanel extends TradingButtonsConfig
{
  private static ClientContext getClientConfig()
  {
    return ClientContext.getInstance();
  }

  /**
   * Same object handed to the base constructor; every box reads from and writes to it.
   */
  private final BookConfig bookConfig;

  // Configuration type settings!
  private final JCheckBox showDepthBox = new TagCheckBox(DefaultLocationTag.SHOW_DEPTH);
  private final JCheckBox tradingActionBox = DefaultLocationTag.TRADING_ACTION.newCheckBox();
  private final JCheckBox extraBox = DefaultLocationTag.EXTRA.newCheckBox();

  public BookConfigPanel(BookConfig bookConfig)
  {
    super(bookConfig);

    this.bookConfig = bookConfig;

    {
      getMainPanel().add(extraBox);

      getMainPanel().add(showDepthBox);

      // The trading-action box is shown only when the client's permissions allow it. load and save
      // still use it, so a hidden box writes back the value it loaded.
      if (getClientConfig().getPermissions().allowsTradingAction())
        getMainPanel().add(tradingActionBox);
    }
  }

  @Override
	public void load(DisplaySettings settings)
  {
    super.load(settings);

    extraBox.setSelected(bookConfig.isExtraEnabled());

    showDepthBox.setSelected(bookConfig.isShowDepth());

    tradingActionBox.setSelected(bookConfig.isTradingActionEnabled());
  }

  @Override
	public void save(DisplaySettings settings) throws ActionException
  {
    bookConfig.setExtraEnabled(extraBox.isSelected());

    bookConfig.setShowDepth(showDepthBox.isSelected());

    bookConfig.setTradingActionEnabled(tradingActionBox.isSelected());

    super.save(settings);
  }
}
