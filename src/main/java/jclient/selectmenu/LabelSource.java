package jclient.selectmenu;

/** What a menu item was made for, found by its issuer id. */
public interface LabelSource {
  /**
   * The issuer id of what the item was made for.
   */
  String getIssuerId();
}
