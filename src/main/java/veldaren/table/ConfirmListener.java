/*
 * Dialog callback tied to one selection item and one destination tree popup: OK applies that
 * single item to the destination through the popup, and Cancel closes the popup instance.
 */
package veldaren.table;

import feature.selector.SelectionItem;
import feature.selector.menu.DialogListener;

class ConfirmListener implements DialogListener {
    final DestinationNode destination;
    final DestinationTreePopup owner;
    final SelectionItem feature;

    ConfirmListener(final DestinationTreePopup owner, final DestinationNode destination,
            final SelectionItem feature) {
        this.owner = owner;
        this.destination = destination;
        this.feature = feature;
    }

    @Override
    public void onOK() {
        // The lone feature is wrapped in a one-element array because applySelectorsTo is called
        // with an array of items.
        DestinationTreePopup.applySelectorsTo(owner, destination, new SelectionItem[] { feature });
    }

    @Override
    public void onCancel() {
        DestinationTreePopup.closeInstance(owner);
    }
}
