package veldaren;

/**
 * Builds the popup content of the listener's combo once the popup is showing: the list shows
 * every item, and an open popup is laid out again for it.
 */
class PopupShowTask implements Runnable {
    final MenuPopupListener owner;

    PopupShowTask(MenuPopupListener owner) {
        this.owner = owner;
    }

    public void run() {
        OrderTypeCombo combo = owner.menu;
        int count = combo.getItemCount();
        // An empty combo, or one already showing every row, is left alone.
        if (count > 0 && combo.getMaximumRowCount() != count) {
            combo.setMaximumRowCount(count);
            if (combo.isPopupVisible()) {
                // Hidden and shown again so the open popup is sized for the new row count.
                combo.hidePopup();
                combo.showPopup();
            }
        }
    }
}
