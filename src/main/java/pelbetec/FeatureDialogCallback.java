/*
 * Dialog listener that, on OK, activates a feature, then applies the pending hotkey item to the
 * configuration dialog and refreshes it. Cancel does nothing.
 */
package pelbetec;

import feature.selector.Feature;
import feature.selector.menu.DialogListener;

class FeatureDialogCallback implements DialogListener {
    final Feature feature;
    final Object item;

    FeatureDialogCallback(final HotkeyConfigDialog dialog, final Feature feature,
                          final Object item) {
        this.dialog = dialog;
        this.feature = feature;
        this.item = item;
    }

    public void onOK() {
        // Activation sits between beginUpdate and endUpdate on the selector manager, and the item
        // is applied only after endUpdate. The item must be a HotkeyItem or the cast throws
        // ClassCastException.
        HotkeyConfigDialog.getHotkeySet(this.dialog).getClient().getSelectorManager().beginUpdate();
        this.feature.setActive(true);
        HotkeyConfigDialog.getHotkeySet(this.dialog).getClient().getSelectorManager().endUpdate();
        this.dialog.applyItem((HotkeyItem) this.item);
        HotkeyConfigDialog.refresh(this.dialog);
    }

    public void onCancel() {
    }

    final HotkeyConfigDialog dialog;
}
