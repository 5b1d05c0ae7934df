package trader.common.tag;

/**
 * A language tag that names a place of the user interface, such as a window or its toolbar.
 */
public interface LocationTag {
  String getKey();

  String getText();

  /** why a request's contract was not resolved to one definition */
  Tag AMBIGUOUS = new Tag( "Ambiguous_Contract");
  /**
   * Interface fields are implicitly public, static and final, so these tags are constants shared
   * by every implementer.
   */
  Tag AMBIGUOUS_BY_TYPE = new Tag( "Ambiguous_Contract_Type");
  Tag LEG_UNAVAILABLE = new Tag( "Leg_Unavailable");
}
