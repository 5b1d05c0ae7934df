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
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source);
  }

  /** The text with the characters XML reserves written as entities, as XmlGenerator writes values. */
  public static String escapeXml(String text) {
    StringBuilder sb = new StringBuilder(text.length());
    XmlGenerator.escape(sb, text);
    return sb.toString();
  }

  /** The text with the entities of escapeXml and the apostrophe entity turned back into characters; null stays null. */
  public static String unescape(String text) {
    if (text == null || text.indexOf('&') < 0) {
      return text;
    }
    return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
        .replace("&amp;", "&");
  }
}
