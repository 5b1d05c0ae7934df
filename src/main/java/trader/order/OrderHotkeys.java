package trader.order;

/**
 * The tools that place orders, each known by its id: an order keeps the id of the tool it came
 * from, so a tool can pick out its own orders.
 */
public final class OrderHotkeys
{
  /** the book windows' own tool */
  public static final OrderHotkeys DEFAULT = new OrderHotkeys("default");
  public static final OrderHotkeys FUNDAMENTALS = new OrderHotkeys("fundamentals");
  public static final OrderHotkeys EXERCISE = new OrderHotkeys("exercise");
  /** orders sent at once by a submit hotkey */
  public static final OrderHotkeys SUBMIT = new OrderHotkeys("submit");

  /**
   * Tools pick out their own orders by this id, so each constant needs a distinct one.
   */
  private final String id;

  /**
   * Private: the four constants are the only instances, so they can be compared by reference.
   */
  private OrderHotkeys(String id)
  {
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  @Override
  public String toString()
  {
    return id;
  }
}
