/*
 * Instrument panel tied to a MarketDepthWindow whose minimum size is zero, so layouts may shrink
 * it completely.
 */
package lannovio;

import java.awt.Dimension;

import jclient.Instrument2;

import trader.common.InstrumentPanel;
import trader.common.ToolbarHost;

class ZeroMinimumPanel extends InstrumentPanel
{
  final MarketDepthWindow owner;

  ZeroMinimumPanel(MarketDepthWindow owner, ToolbarHost toolbarHost, Instrument2 security, boolean quoteSlider)
  {
    super(toolbarHost, security, quoteSlider);
    this.owner = owner;
  }

  @Override
  public Dimension getMinimumSize()
  {
    // An empty Dimension is 0 by 0.
    return new Dimension();
  }
}
