package jxmlable;

import java.util.ArrayList;

/** A list of texts that is saved as XML, one element per text. */
public class ListOfStrings extends ArrayList<String> implements ListOfXmlables {
  public Class getItemClass() {
    // XmlGenerator names each item's element by its class, java.lang.String.
    return String.class;
  }
}
