package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsPage;

import jclient.Instrument2;

import trader.tab.Tab;
import trader.tab.TabFilter;

/**
 * Accepts fundamentals tabs that show a given instrument.
 */
class ReportFilter implements TabFilter {

  final Instrument2 client;
  final FundamentalsManager manager;

  ReportFilter(FundamentalsManager manager, Instrument2 instrument) {
    this.manager = manager;
    this.client = instrument;
  }

  //
  // TabFilter implementation
  //

  public boolean accept(Tab tab) {
    boolean accept = false;
    // Tabs other than FundamentalsPage are always rejected.
    if (tab instanceof FundamentalsPage) {
      // Accept tabs that have the instrument.
      FundamentalsPage page = (FundamentalsPage)tab;
      // Matching is by contract only.
      accept = page.getController().getContract().matches(client);
    }
    return accept;
  }

}
