package lannovio;

import jclient.Instrument2;
import jclient.Row;

import jsecdef.SecurityProvider;

/**
 * The security of the book row selected in a deep book window, bid side first; none while no row
 * is selected.
 */
class SecurityLookup implements SecurityProvider
{
  private final MarketDepthWindow owner;

  SecurityLookup(MarketDepthWindow owner)
  {
    this.owner = owner;
  }

  public Instrument2 getSecurity()
  {
    Instrument2 security = selected(owner.getBookPanel().getBidTable());
    return security != null ? security : selected(owner.getBookPanel().getAskTable());
  }

  private static Instrument2 selected(OneSideBookTable table)
  {
    // The selected row is a view index. It is turned into the model index so a sorted table still
    // reads the right level.
    int row = table.getSelectedRow();
    if (row < 0)
      return null;
    Row data = table.layoutModel().getRowData(table.convertRowIndexToModel(row));
    // A selected row without data counts as no selection, so getSecurity then tries the ask side.
    return data == null ? null : data.getInstrument();
  }
}
