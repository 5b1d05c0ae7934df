package pelbetec.selection;

/**
 * A selection offered to actions: the selected items, the kind of window they were selected in,
 * the component the actions act on, and the menu the actions are run from.
 */
public class SelectionRequest {
    private final SelectionItem[] items;
    private final Context context;
    private final Object target;
    /**
     * Stays UNKNOWN until a menu runs the actions and sets it.
     */
    private MenuContext menuContext = MenuContext.UNKNOWN;

    public SelectionRequest(SelectionItem[] items, Context context, Object target) {
        // A null array becomes an empty one, so getItems and getInstrument never see null.
        this.items = items == null ? new SelectionItem[0] : items;
        this.context = context;
        this.target = target;
    }

    public SelectionItem[] getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    public Object getTarget() {
        return target;
    }

    public MenuContext getMenuContext() {
        return menuContext;
    }

    public void setMenuContext(MenuContext menuContext) {
        this.menuContext = menuContext;
    }

    /** the instrument of the first item that has one; null when none does */
    public jclient.Instrument2 getInstrument() {
        // Items without an instrument are skipped. For an item with no instrument followed by one
        // for X, X is returned.
        for (SelectionItem item : items) {
            if (item.getInstrument() != null) {
                return item.getInstrument();
            }
        }
        return null;
    }
}
