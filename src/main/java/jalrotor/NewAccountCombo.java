package jalrotor;

/**
 * The account combo that shows the accounts as a tree: sub-accounts under their account, drawn
 * with the tree marks of AccountSelectionRenderer.
 */
class NewAccountCombo extends AccountDisplayCombo {

    NewAccountCombo(MouseEventFilter filter) {
        super(filter);
        // This renderer replaces the inherited one and draws the tree marks.
        setRenderer(new AccountSelectionRenderer(this));
    }
}
