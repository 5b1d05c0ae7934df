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

    /** the text that asks the user to turn the feature on */
    public String getMessage() {
        return ji18n.Language.get(key);
    }

    @Override
    public String toString() {
        return key;
    }
}
