package trader.option.combo;

import jcolumn.Layout;

/**
 * The column set of the option trader's combo table.
 */
public class ComboColumnRegistry {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final ComboColumnRegistry COMBO = new ComboColumnRegistry("Combo");

    private final String name;

    private ComboColumnRegistry(String name) {
        this.name = name;
    }

    /** A new, independent layout of this set. */
    public Layout createLayout() {
        // Each call gives a fresh Layout, so two tables never share column widths or order.
        return new Layout(name);
    }
}
