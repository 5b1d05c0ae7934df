package pelbetec.selection;

/**
 * The selected items of a component, with the selection's source and scope.
 */
public class Selection {
    private final SelectionItem[] items;
    private final Object source;
    private final Object scope;

    public Selection(SelectionItem[] items, Object source, Object scope) {
        // The array is kept as given and getItems returns that same array.
        this.items = items;
        this.source = source;
        this.scope = scope;
    }

    public SelectionItem[] getItems() {
        return items;
    }

    public Object getSource() {
        return source;
    }

    public Object getScope() {
        return scope;
    }
}
