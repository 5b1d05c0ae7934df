package jxmlable;

import org.w3c.dom.Element;

/**
 * An object that reads and writes its own XML instead of having its fields written one by one.
 */
public interface IAdvanceXmlable {
  void loadFromXml(Element element);

  /**
   * XmlGenerator calls this with level 0, the element's tag as name, and includeClass false.
   */
  void writeXml(int level, StringBuffer xml, String name, boolean includeClass, XmlGenerator generator);
}
