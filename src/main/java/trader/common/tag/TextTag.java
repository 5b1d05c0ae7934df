package trader.common.tag;

/**
 * Single-word texts shown in place of a value, such as the hours of a market that does not open.
 */
public class TextTag
  extends Tag
{
  /** a market or trading day with no sessions */
  public static final TextTag CLOSED = new TextTag( "Closed");

  /**
   * Public, so other single-word texts can be made from any name.
   */
  public TextTag( String name)
  {
    super( name);
  }
}
