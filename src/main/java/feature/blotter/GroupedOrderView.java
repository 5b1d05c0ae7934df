package feature.blotter;

/**
 * A table that shows the orders of a group together and cancels the whole group when the cancel
 * button of one of them is clicked.
 */
public interface GroupedOrderView {
    /**
     * Called on a cancel-column click; cancels every order of that order's group.
     */
    void onCancelColumnClicked();
}
