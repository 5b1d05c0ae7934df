package feature.integratedticket.marketdepth;

import jclient.Instrument2;
import jclient.Row;

/**
 * One row of a depth table: an instrument's price and size on one side of the book, with the
 * running size and average price down to this row and the index of its row colour. Rows are
 * reused by the table's row pool, so every field can be set again.
 */
public class DepthRow extends Row
{
  private Instrument2 instrument;
  private String name;
  private double price;
  private int size;
  private boolean direct;
  private int depth;
  private int level;
  /**
   * Running size down to this row: sizes 100, 200 and 300 give 100, 300 and 600.
   */
  private int cumulativeSize;
  private double averagePrice;
  private int colorIndex;

  /**
   * The row pool looks a row's latest rows up in the table's cache by this instrument.
   */
  @Override
  public Instrument2 getInstrument()
  {
    return instrument;
  }

  public void setInstrument(Instrument2 instrument)
  {
    this.instrument = instrument;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public double getPrice()
  {
    return price;
  }

  public void setPrice(double price)
  {
    this.price = price;
  }

  public int getSize()
  {
    return size;
  }

  public void setSize(int size)
  {
    this.size = size;
  }

  /** the level is routed straight to its exchange */
  public boolean isDirect()
  {
    return direct;
  }

  public void setDirect(boolean direct)
  {
    this.direct = direct;
  }

  /** the number of levels the instrument's deep request asks for, 0 for a top-of-book row */
  public int getDepth()
  {
    return depth;
  }

  public void setDepth(int depth)
  {
    this.depth = depth;
  }

  /** the row's index among the levels of its side of the book */
  public int getLevel()
  {
    return level;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }

  public int getCumulativeSize()
  {
    return cumulativeSize;
  }

  public void setCumulativeSize(int cumulativeSize)
  {
    this.cumulativeSize = cumulativeSize;
  }

  public double getAveragePrice()
  {
    return averagePrice;
  }

  public void setAveragePrice(double averagePrice)
  {
    this.averagePrice = averagePrice;
  }

  public int getColorIndex()
  {
    return colorIndex;
  }

  public void setColorIndex(int colorIndex)
  {
    this.colorIndex = colorIndex;
  }

  @Override
  public String getDescription()
  {
    // Without a name, the row's description is the one Row gives.
    return name == null ? super.getDescription() : name;
  }
}
