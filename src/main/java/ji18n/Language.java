package ji18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The client's texts, from the "language" resource bundle; a key with no text stands for itself. */
public class Language {

  /**
   * Loaded once, for the default locale, when the class initializes. A missing bundle leaves this
   * null, and then every lookup falls back to its key.
   */
  private static final ResourceBundle BUNDLE = load();


  private static ResourceBundle load() {
    try {
      return ResourceBundle.getBundle("language");
    } catch (MissingResourceException e) {
      jutils.Log.warn("No language resource, showing keys");
      return null;
    }
  }

  public static boolean hasKey(String key) {
    // A null key gives false, so get(null) returns null and lookup(null) returns null.
    return BUNDLE != null && key != null && BUNDLE.containsKey(key);
  }

  public static String get(String key) {
    return hasKey(key) ? BUNDLE.getString(key) : key;
  }

  /** the text of the key, or null when the table has none */
  public static String lookup(String key) {
    // Unlike get, this tells a missing text apart from a text equal to its key.
    return hasKey(key) ? BUNDLE.getString(key) : null;
  }

  public static String getString(String key) {
    return get(key);
  }

  public static String translate(String key) {
    return get(key);
  }

  public static String getText(String key) {
    return get(key);
  }

  /** the advice that goes with a message key: its "<key>_Advice" text, or empty */
  public static String getAdvice(String key) {
    // With no "<key>_Advice" text the result is "", not the key as get would give.
    return hasKey(key + "_Advice") ? get(key + "_Advice") : "";
  }

  public static String format(String key, Object[] args) {
    // The text goes through MessageFormat, so "Saved {0}" with "a" gives "Saved a". A single quote
    // in the text must be doubled to show.
    return java.text.MessageFormat.format(get(key), args);
  }

  /** the text of the key in the user's language */
  public static String text(String key) {
    return get(key);
  }

  /** the system text of the key: the base table's, whatever the user's language */
  public static String sysText(String key) {
    try {
      // Locale.ROOT picks the base table whatever the default locale is. A missing table gives
      // back the key.
      ResourceBundle base = ResourceBundle.getBundle("language", java.util.Locale.ROOT);
      return key != null && base.containsKey(key) ? base.getString(key) : key;
    } catch (MissingResourceException e) {
      return key;
    }
  }

  public static String formatSysText(String key, String[] args) {
    // The cast passes args as the varargs array itself, not as one argument.
    return java.text.MessageFormat.format(sysText(key), (Object[]) args);
  }

  /** the text of the key, as get */
  public static String a(String key) {
    return get(key);
  }

  /** the text of the key with the arguments in its placeholders, as format */
  public static String a(String key, String[] args) {
    return format(key, args);
  }
}
