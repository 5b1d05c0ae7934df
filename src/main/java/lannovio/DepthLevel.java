package lannovio;

/**
 * One price level of a side of the deep book: price, size and the market maker that posts it;
 * a direct level is one routed straight to its exchange.
 */
public class DepthLevel implements BookLevel
{
  private final double price;
  private final int size;
  private final String marketMaker;
  private final boolean direct;

  /**
   * Every field is final, so a level never changes: a changed level is a new DepthLevel.
   */
  public DepthLevel(double price, int size, String marketMaker, boolean direct)
  {
    this.price = price;
    this.size = size;
    this.marketMaker = marketMaker;
    this.direct = direct;
  }

  public double getPrice()
  {
    return price;
  }

  public int getSize()
  {
    return size;
  }

  public String getMarketMaker()
  {
    return marketMaker;
  }

  public boolean isDirect()
  {
    return direct;
  }
}
