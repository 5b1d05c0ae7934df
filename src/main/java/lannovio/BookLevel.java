package lannovio;

/**
 * One price level of a side of the deep book.
 */
public interface BookLevel
{
  double getPrice();

  /**
   * A whole number, unlike the double size of BookEntry.
   */
  int getSize();

  String getMarketMaker();
}
