package pelbetec.selection;

/**
 * A table whose selected rows a selection provider reads as records.
 */
public interface SelectableTable {
    /** stands for no table; it has nothing selected */
    SelectableTable NONE = provider -> new OrderRecord[0];

    /** the records of the selected rows, never null */
    OrderRecord[] getSelections(SelectionProvider provider);
}
