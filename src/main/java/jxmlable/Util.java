package jxmlable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XML text helpers shared by the readers and writers of the program's XML messages and files.
 */
public class Util {

  /** Reads a whole XML document. */
  public static Document parseDocument(InputSource source) throws Exception {
    // A new factory each call, so the settings below hold for this document only.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // External entities and the external DTD are not loaded, so the document is read from the
    // source alone; a parser lacking any of these features makes setFeature throw.
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setXIncludeAware(false);
    return factory.newDocumentBuilder().parse(source);
  }

  /** The text with the characters XML reserves written as entities, as XmlGenerator writes values. */
  public static String escapeXml(String text) {
    // The text must not be null.
    StringBuilder sb = new StringBuilder(text.length());
    XmlGenerator.escape(sb, text);
    return sb.toString();
  }

  /** The text with the entities of escapeXml and the apostrophe entity turned back into characters; null stays null. */
  public static String unescape(String text) {
    if (text == null || text.indexOf('&') < 0) {
      return text;
    }
    // "&amp;" is replaced last, so "&amp;lt;" turns into "&lt;", not "<".
    return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
        .replace("&amp;", "&");
  }

  /** The child elements as filter entries: each element's name with its text, unescaped. */
  public static jutils.FilterNodeList parseNodes(org.w3c.dom.Element element) {
    jutils.FilterNodeList nodes = new jutils.FilterNodeList();
    // Only direct child elements count; each value is the text of the element and all its
    // descendants.
    for (org.w3c.dom.Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof org.w3c.dom.Element) {
        nodes.add(n.getNodeName(), unescape(n.getTextContent()));
      }
    }
    return nodes;
  }

  /** The element name an object is written under, as XmlGenerator names it. */
  public static String getTagName(Object o) {
    return XmlGenerator.tagOf(o.getClass());
  }

  /** Appends the text on a line indented by two spaces a level. */
  public static void appendIndented(int level, StringBuffer xml, String text) {
    for (int i = 0; i < level; i++) {
      xml.append("  ");
    }
    xml.append(text);
  }
}
