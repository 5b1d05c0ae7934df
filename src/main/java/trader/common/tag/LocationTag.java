package trader.common.tag;

/**
 * A language tag that names a place of the user interface, such as a window or its toolbar.
 */
public interface LocationTag {
  String getKey();

  String getText();
}
