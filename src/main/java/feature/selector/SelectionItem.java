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

    @Override
    public String toString() {
        return key;
    }
}
