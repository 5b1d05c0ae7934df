package lannovio;

import jcolumn.Column;

/**
 * Only the book of an eligible contract names the market makers of its levels (column 501).
 */
class ContractFilter implements ColumnFilter
{
  private final boolean eligible;

  ContractFilter(MarketDepthWindow owner, boolean eligible)
  {
    this.eligible = eligible;
  }

  public boolean accepts(Column column)
  {
    // Every column but 501 passes whatever the contract; 501 passes only when eligible.
    return eligible || column.getId() != 501;
  }
}
