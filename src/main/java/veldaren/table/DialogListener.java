package veldaren.table;

/**
 * Owner of a destination tree: told which destination the user picked in it.
 */
interface DialogListener {
    /**
     * Called from a click on a leaf of the tree.
     */
    void onItemChosen(DestinationNode item);
}
