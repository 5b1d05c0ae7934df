package feature.selector;

/**
 * A selectable feature of the program, named by its key.
 */
public class SelectionItem {
    private final String key;

    public SelectionItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** the key, as the context menus name the feature's items */
    public String d() {
        return key;
    }

    /** the feature's name as dialogs title it */
    public String getTitle() {
        // The key doubles as the language key; title and message are the same text.
        return ji18n.Language.get(key);
    }

    /** the text that asks the user to turn the feature on */
    public String getMessage() {
        return ji18n.Language.get(key);
    }

    @Override
    public String toString() {
        return key;
    }
}
