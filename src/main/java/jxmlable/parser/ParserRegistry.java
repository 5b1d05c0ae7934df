package jxmlable.parser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The element parsers by the class they read; XmlParser uses a class's parser when it has one */
public class ParserRegistry {
  private static final Map<Class, ElementParser> PARSERS = new ConcurrentHashMap<Class, ElementParser>();

  public static void register(ElementParser parser) {
    // A later parser for the same class replaces the earlier one.
    PARSERS.put(parser.getParsedClass(), parser);
  }

  /** null when the class has no parser of its own */
  public static ElementParser find(Class c) {
    // Exact class only; a subclass doesn't get its superclass's parser.
    return PARSERS.get(c);
  }
}
