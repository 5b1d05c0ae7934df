package jxmlable;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import jutils.Log;

import jxmlable.parser.ElementParser;
import jxmlable.parser.ParserRegistry;

/**
 * Reads XML into objects by their field names. An element or attribute "name" sets the field
 * "name" or "m_name". Children of a collection or map are objects named by their element, a class
 * name; those of a map carry their key as the attribute "key".
 */
public class XmlParser {


  public static void parse(Object target, InputStream in) throws Exception {
    // The root element fills the target; its name is not checked.
    fill(target, Util.parseDocument(new InputSource(in)).getDocumentElement());
  }

  /** Fills dest from the XML text and returns it, or null when the text can't be read into it */
  public static Object parseInto(String xml, Object dest) {
    // Any failure is logged and gives null; dest may already be partly filled by then.
    try {
      parse(dest, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      return dest;
    } catch (Exception e) {
      Log.error("Error parsing XML", e);
      return null;
    }
  }

  /** A new object of the class read from the element */
  public static Object parseElement(Element element, Class c) throws Exception {
    // Simple types come from the element's text; any other class needs a no-argument constructor,
    // of any access.
    Object value = toValue(c, element.getTextContent());
    if (value == null) {
      Constructor k = c.getDeclaredConstructor();
      k.setAccessible(true);
      value = k.newInstance();
      fill(value, element);
      value = resolve(value);
    }
    return value;
  }

  /** the object a class that reads itself back hands in its place (its readResolve), else the object */
  private static Object resolve(Object value) throws Exception {
    // The nearest class declaring a no-argument readResolve wins, and its result replaces the
    // object.
    for (Class c = value.getClass(); c != null; c = c.getSuperclass()) {
      try {
        java.lang.reflect.Method m = c.getDeclaredMethod("readResolve");
        m.setAccessible(true);
        return m.invoke(value);
      } catch (NoSuchMethodException e) {
        // the superclass may have it
      }
    }
    return value;
  }

  public static void fill(Object target, Element element) throws Exception {
    // A registered parser takes the whole element, and none of the reading below applies.
    ElementParser parser = ParserRegistry.find(target.getClass());
    if (parser != null) {
      parser.parseInto(target, element, false);
      return;
    }
    if (target instanceof Collection || target instanceof Map) {
      // the items read replace the ones the object started with
      if (target instanceof Map) {
        ((Map) target).clear();
      } else {
        ((Collection) target).clear();
      }
      for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element) {
          // The element name is the class's binary name with '-' for '$', so "a.Outer-Inner" loads
          // a.Outer$Inner.
          Class itemClass = Class.forName(n.getNodeName().replace('-', '$'));
          Object item = toValue(itemClass, n.getTextContent());
          if (item == null) {
            Constructor c = itemClass.getDeclaredConstructor();
            c.setAccessible(true);
            item = c.newInstance();
            fill(item, (Element) n);
            item = resolve(item);
          }
          if (target instanceof Map) {
            ((Map) target).put(((Element) n).getAttribute("key"), item);
          } else {
            ((Collection) target).add(item);
          }
        }
      }
      return;
    }
    // Attributes are set before child elements, so a child element of the same name overrides the
    // attribute.
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      // Attributes with no matching field are skipped.
      Field field = findField(target.getClass(), attrs.item(i).getNodeName());
      if (field != null) {
        field.set(target, toValue(field.getType(), attrs.item(i).getNodeValue()));
      }
    }
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element)) {
        continue;
      }
      Field field = findField(target.getClass(), n.getNodeName());
      if (field == null) {
        continue;
      }
      Object value = toValue(field.getType(), n.getTextContent());
      if (value == null) {
        // A value already in the field is filled in place; a collection the object created is
        // cleared and refilled.
        value = field.get(target);
        if (value == null) {
          Constructor c;
          try {
            c = field.getType().getDeclaredConstructor();
          } catch (NoSuchMethodException e) {
            // a value of a type that can't be built empty keeps its default
            Log.warn("Not read: " + n.getNodeName() + " of " + target.getClass().getName());
            continue;
          }
          c.setAccessible(true);
          value = c.newInstance();
          fill(value, (Element) n);
          field.set(target, resolve(value));
        } else {
          fill(value, (Element) n);
        }
      } else {
        field.set(target, value);
      }
    }
  }

  private static Field findField(Class c, String name) {
    // The search goes from the class up to its superclasses, so a subclass field hides a
    // superclass field of the same name; static and final fields never match.
    for (; c != null; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if ((f.getName().equals(name) || f.getName().equals("m_" + name))
            && (f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
          f.setAccessible(true);
          return f;
        }
      }
    }
    return null;
  }

  /** The value of a simple type, or null for a type that is filled from child elements */
  private static Object toValue(Class type, String text) {
    // Numbers, booleans, colors and enums are read trimmed; a String keeps its whitespace.
    String s = text.trim();
    if (type == String.class) {
      return text;
    }
    if (type == int.class || type == Integer.class) {
      // Text that is not a number throws NumberFormatException.
      return Integer.valueOf(s);
    }
    if (type == long.class || type == Long.class) {
      return Long.valueOf(s);
    }
    if (type == double.class || type == Double.class) {
      return Double.valueOf(s);
    }
    if (type == boolean.class || type == Boolean.class) {
      return Boolean.valueOf(s);
    }
    if (type == Color.class) {
      // The int is ARGB, with the alpha in its top byte.
      return new Color(Integer.parseInt(s), true);
    }
    if (type.isEnum()) {
      // A name that is not one of the constants throws IllegalArgumentException.
      return Enum.valueOf(type, s);
    }
    return null;
  }

  /** Fills the target from the XML text */
  public static void parse(Object target, String xml) throws XmlParseException {
    try {
      parse(target, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      // Any failure, in parsing or in reflection, comes out as XmlParseException.
      throw new XmlParseException(e);
    }
  }
}
