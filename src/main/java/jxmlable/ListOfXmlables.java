package jxmlable;

/** A list that is saved as XML: its items are of one class, each under one tag name. */
public interface ListOfXmlables {
  Class getItemClass();

  /** The tag of each item, or null for the item class's own name */
  default String getItemTagName() {
    return null;
  }
}
