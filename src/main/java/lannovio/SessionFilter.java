package lannovio;

import jcolumn.Column;

/**
 * Options and futures options trade in sessions whose levels are not added up: their books show no
 * running size (504) and average price (505).
 */
class SessionFilter implements ColumnFilter
{
  private final boolean sessionTraded;

  SessionFilter(MarketDepthWindow owner, boolean isOption, boolean isFuturesOption)
  {
    this.sessionTraded = isOption || isFuturesOption;
  }

  public boolean accepts(Column column)
  {
    // Every column passes for other securities. Session-traded ones drop only the running size and
    // average price columns.
    return !sessionTraded || (column.getId() != 504 && column.getId() != 505);
  }
}
