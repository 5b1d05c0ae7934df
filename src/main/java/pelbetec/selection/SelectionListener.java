package pelbetec.selection;

/**
 * Told the selected records each time a selection provider's selection changes.
 */
public interface SelectionListener {
    void selectionChanged(OrderRecord[] records);

    /** an event is handled as its filtered selection */
    default void selectionChanged(SelectionEvent event) {
        // Listeners that need every record or the context override this.
        selectionChanged(event.getSelections());
    }
}
