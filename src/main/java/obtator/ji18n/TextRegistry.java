package obtator.ji18n;

/**
 * The text customizer in use: the one registered last.
 */
public class TextRegistry {
    private static volatile TextCustomizer customizer;

    public static void register(TextCustomizer textCustomizer) {
        customizer = textCustomizer;
    }

    /** the text as the customizer in use puts it; as it is while none is registered */
    public static String customize(String text) {
        TextCustomizer current = customizer;
        return current == null ? text : current.replaceProductPlaceholders(text);
    }
}
