package belvalio;

import java.util.Hashtable;

import jxmlable.DontObfuscate;

/** Window configurations keyed on their primary and secondary name (see makeKey) */
public class WindowConfigurationMap extends Hashtable<String, WindowConfiguration> implements DontObfuscate {

    /** "Execution Window" alone gives "execution_window"; with a secondary name "Quote Matrix Window", "Main" gives "quote_matrix_window.main" */
    public static String makeKey(String namePrimary, String nameSecondary) {
        String secondary = WindowsSettings.toKey(nameSecondary);
        // An empty secondary key gives the primary key alone, with no trailing dot.
        return secondary.length() == 0 ? WindowsSettings.toKey(namePrimary) : WindowsSettings.toKey(namePrimary) + "." + secondary;
    }

    public static String createKey(Object windowType, String windowName) {
        // A null window type becomes the text "null" before it is turned into a key.
        return makeKey(String.valueOf(windowType), windowName);
    }

    /**
     * Lookups go through makeKey, so callers never build keys themselves and every path matches
     * putWindow's keys.
     */
    public WindowConfiguration lookup(String namePrimary, String nameSecondary) {
        return get(makeKey(namePrimary, nameSecondary));
    }

    public boolean containsWindow(String namePrimary, String nameSecondary) {
        return containsKey(makeKey(namePrimary, nameSecondary));
    }

    public WindowConfiguration putWindow(String namePrimary, String nameSecondary, WindowConfiguration wp) {
        put(makeKey(namePrimary, nameSecondary), wp);
        // The stored configuration is returned rather than any previous value for the key, which
        // put replaces.
        return wp;
    }
}
