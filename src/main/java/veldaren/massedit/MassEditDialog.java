/*
 * Asks the user to confirm a price update of several orders, showing how many orders the update
 * covers. The settings are only held for the caller.
 */
package veldaren.massedit;

import java.util.Collection;

import javax.swing.JOptionPane;

import ji18n.Language;

import trader.order.PriceUpdateSettings;

/**
 * Confirms a price update of several orders at once; the caller applies the settings when
 * showDialog returns true.
 */
public class MassEditDialog {
    private final Object selectionSource;
    private final boolean selectedOnly;
    private final PriceUpdateSettings settings;
    private final Object orders;

    public MassEditDialog(Object selectionSource, boolean selectedOnly, PriceUpdateSettings settings,
            Object orders) {
        this.selectionSource = selectionSource;
        this.selectedOnly = selectedOnly;
        this.settings = settings;
        this.orders = orders;
    }

    public PriceUpdateSettings getSettings() {
        return settings;
    }

    public boolean showDialog() {
        // A Collection gives its size and an array its length; any other value, null included,
        // counts as 0.
        int count = orders instanceof Collection ? ((Collection) orders).size()
                : orders instanceof Object[] ? ((Object[]) orders).length : 0;
        // With only selected orders wanted and none there, no dialog is shown and the update is
        // refused.
        if (selectedOnly && count == 0) {
            return false;
        }
        String text = Language.get("MassEdit_Confirm") + " (" + count + ")";
        // Only OK returns true; Cancel or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(null, text, Language.get("MassEdit_Title"),
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }
}
