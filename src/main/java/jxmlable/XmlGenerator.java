package jxmlable;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Writes an object as XML the way XmlParser reads it: one element per field, named without the
 * "m_" prefix, and the items of a collection as elements named by their class ('$' written as '-'),
 * those of a map with their key as the attribute "key".
 */
public class XmlGenerator {
  public static final String NEW_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";


  public static String getXml(Object o) {
    // No header: the text begins with the root element.
    return getXml(o, "");
  }

  public static String getXml(Object o, String header) {
    StringBuilder sb = new StringBuilder(header);
    // The root element is named by the object's class: a.B$C is written as a.B-C.
    write(sb, tagOf(o.getClass()), o);
    return sb.toString();
  }

  /** JDK objects other than values, maps, collections and colours (timers, windows...) are not settings */
  static boolean isRuntimeState(Object o) {
    String name = o.getClass().getName();
    // For example, a Thread is left out, while a String, an ArrayList or a Color is written.
    return (name.startsWith("java.") || name.startsWith("javax.")) && !isSimple(o)
        && !(o instanceof Map || o instanceof Collection || o instanceof Color);
  }

  /** A class name as an element name: '$' is not allowed there and is written as '-' */
  static String tagOf(Class c) {
    return c.getName().replace('$', '-');
  }

  private static void write(StringBuilder sb, String tag, Object o) {
    write(sb, tag, null, o);
  }

  /** key: the entry's key when o is a value of a map, written as the attribute "key" */
  private static void write(StringBuilder sb, String tag, String key, Object o) {
    // Checked first, so such an object writes itself even when it is also a map or a collection.
    if (o instanceof IAdvanceXmlable) {
      // it writes its own XML, the tag given as its name
      StringBuffer own = new StringBuffer();
      ((IAdvanceXmlable) o).writeXml(0, own, tag, false, new XmlGenerator());
      sb.append(own);
      return;
    }
    sb.append('<').append(tag);
    if (key != null) {
      sb.append(" key=\"");
      // Escaped, because the key is written inside a double-quoted attribute.
      escape(sb, key);
      sb.append('"');
    }
    sb.append('>');
    if (o instanceof Map) {
      for (Map.Entry e : ((Map<?, ?>) o).entrySet()) {
        // Each value is named by its own class, so a map value must not be null.
        write(sb, tagOf(e.getValue().getClass()), String.valueOf(e.getKey()), e.getValue());
      }
    } else if (o instanceof Color) {
      // Written as the packed ARGB int: opaque red gives -65536.
      sb.append(((Color) o).getRGB());
    } else if (o instanceof Collection) {
      for (Object item : (Collection) o) {
        // Each item is named by its class, so a collection item must not be null.
        write(sb, tagOf(item.getClass()), item);
      }
    } else if (isSimple(o)) {
      // Numbers, booleans and enums are written as their toString, which for an enum is its name
      // unless overridden.
      escape(sb, String.valueOf(o));
    } else {
      // an object already being written further up (a back reference) is left out
      PATH.get().add(o);
      // only the fields the program's own classes declare; those of JDK superclasses are not settings
      for (Class c = o.getClass(); c != null && !c.getName().startsWith("java"); c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          int mod = f.getModifiers();
          // Only instance fields that are neither final nor transient are written; the others
          // never appear in the XML.
          if ((mod & (Modifier.STATIC | Modifier.FINAL | Modifier.TRANSIENT)) != 0) {
            continue;
          }
          try {
            // Needed to read private fields; without it, get throws IllegalAccessException.
            f.setAccessible(true);
            Object value = f.get(o);
            // A null field writes no element at all. A field that points back to an object on the
            // path is left out, so cycles end.
            if (value != null && !isRuntimeState(value) && !PATH.get().contains(value)) {
              String name = f.getName();
              // m_price is written as <price>; a field without the prefix keeps its name.
              write(sb, name.startsWith("m_") ? name.substring(2) : name, value);
            }
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
    // Removed after every kind of value, so an object met again in a sibling field is written
    // again. Only references back up the path are skipped.
    PATH.get().remove(o);
    sb.append("</").append(tag).append('>');
  }

  /** The objects being written, from the root down to the current one */
  private static final ThreadLocal<java.util.Set<Object>> PATH =
      ThreadLocal.withInitial(() -> java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>()));

  private static boolean isSimple(Object o) {
    // Values written as plain text rather than element by element.
    return o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Enum;
  }

  /**
   * Appends the indented opening tag, with the name and class as attributes when given; empty
   * closes it at once, newLine ends the line.
   */
  public void openTag(String tag, int level, StringBuffer xml, String name, String className, boolean empty,
      boolean newLine) {
    StringBuilder sb = new StringBuilder("<").append(tag);
    if (name != null) {
      sb.append(" name=\"");
      escape(sb, name);
      sb.append('"');
    }
    if (className != null) {
      sb.append(" class=\"").append(className).append('"');
    }
    // When empty is true, the tag closes at once, as in <item name="a"/>.
    sb.append(empty ? "/>" : ">");
    if (newLine) {
      sb.append('\n');
    }
    // The indentation goes before the tag, and the line break, when asked for, after it.
    Util.appendIndented(level, xml, sb.toString());
  }

  static void escape(StringBuilder sb, String s) {
    // The apostrophe is not escaped: values go into double-quoted attributes or into text, where
    // it needs no escaping.
    for (char ch : s.toCharArray()) {
      switch (ch) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(ch);
      }
    }
  }
}
