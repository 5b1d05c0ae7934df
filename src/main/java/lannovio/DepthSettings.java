package lannovio;

/**
 * Filters of a depth table: with filtering on, option rows are kept only when their price lies
 * on the right side of the option's reference price (the price filter).
 */
public class DepthSettings
{
  private final boolean filterEnabled;
  private final boolean priceFilterEnabled;

  /**
   * Both flags are fixed at construction. A change of filters takes a new DepthSettings.
   */
  public DepthSettings(boolean filterEnabled, boolean priceFilterEnabled)
  {
    this.filterEnabled = filterEnabled;
    this.priceFilterEnabled = priceFilterEnabled;
  }

  public boolean isFilterEnabled()
  {
    return filterEnabled;
  }

  public boolean isPriceFilterEnabled()
  {
    return priceFilterEnabled;
  }
}
