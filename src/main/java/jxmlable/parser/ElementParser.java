package jxmlable.parser;

import org.w3c.dom.Element;

/** Reads the XML of one class that the generic field-by-field reading can't read */
public abstract class ElementParser {
  /**
   * The exact class the registry files this parser under.
   */
  public abstract Class getParsedClass();

  /** loose: unknown content is skipped rather than refused */
  public abstract void parseInto(Object object, Element element, boolean loose);
}
