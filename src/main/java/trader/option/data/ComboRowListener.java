package trader.option.data;

import jclient.Combo;

/**
 * Shows a chain table's combo rows anew when their combo changed.
 */
class ComboRowListener implements Combo.Listener {
    private final OptionTable table;
    private final Combo combo;

    ComboRowListener(OptionTable table, Combo combo) {
        this.table = table;
        this.combo = combo;
    }

    public void onComboChanged(Combo changed) {
        // This is an identity check, so only this exact combo object refreshes the table.
        if (changed == combo) {
            table.refresh();
        }
    }
}
