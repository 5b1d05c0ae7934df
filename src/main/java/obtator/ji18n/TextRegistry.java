package obtator.ji18n;

/**
 * The text customizer in use: the one registered last.
 */
public class TextRegistry {
    /**
     * Volatile, so a customizer registered on one thread is seen by the others.
     */
    private static volatile TextCustomizer customizer;

    public static void register(TextCustomizer textCustomizer) {
        customizer = textCustomizer;
    }
}
