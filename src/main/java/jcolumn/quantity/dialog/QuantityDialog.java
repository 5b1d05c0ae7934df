package jcolumn.quantity.dialog;

/**
 * The quantity dialog the main window keeps for its order pages; its members are written as the
 * pages that use it come in.
 */
public class QuantityDialog {
}
