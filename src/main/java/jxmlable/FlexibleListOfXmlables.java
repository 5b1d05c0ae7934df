package jxmlable;

import java.util.List;

/** A list that is saved as XML whose items may be of any of several classes, each under its own name. */
public interface FlexibleListOfXmlables {
  /** The classes an item of the list may be of */
  Class[] getSectionClasses();

  /** The items, as the list itself */
  List asList();
}
