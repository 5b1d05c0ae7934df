package feature.blotter;

/**
 * A table of the blotter's orders, which cancels the orders chosen in it when a row's cancel
 * button is clicked.
 */
public interface BlotterView {
    /**
     * Called on a cancel-column click; cancels the orders chosen in the table.
     */
    void onCancelColumnClicked();
}
