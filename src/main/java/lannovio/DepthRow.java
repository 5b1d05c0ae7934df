package lannovio;

/**
 * One row change of the deep book as it is handed on: the level's price, size and market maker, the
 * side (0 ask, 1 bid), the level from 0 and the operation (0 insert, 1 update, 2 delete).
 */
public class DepthRow
{
  private final double price;
  private final int size;
  private final String marketMaker;
  private final int operation;
  private int side;
  private int level;

  /**
   * Only price, size and market maker come from the level; the direct flag is not carried. Side
   * and level stay 0 (the ask side, top level) until set.
   */
  public DepthRow(BookLevel rec, int operation)
  {
    this.price = rec.getPrice();
    this.size = rec.getSize();
    this.marketMaker = rec.getMarketMaker();
    this.operation = operation;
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

  public int getOperation()
  {
    return operation;
  }

  public int getSide()
  {
    return side;
  }

  public void setSide(int side)
  {
    this.side = side;
  }

  public int getLevel()
  {
    return level;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }
}
