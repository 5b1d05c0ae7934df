package obtator.ji18n;

/**
 * Puts the broker's own names into the program's texts.
 */
public interface TextCustomizer {
    /** the text with its product and company placeholders replaced */
    String replaceProductPlaceholders(String text);
}
