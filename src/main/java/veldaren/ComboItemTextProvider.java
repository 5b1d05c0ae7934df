package veldaren;

import jibtypes.ComboEntry;

/**
 * text provider that already knows how to get combo items from a combo
 */
public class ComboItemTextProvider extends ComboTextProvider {

    public ComboItemTextProvider(OrderTypeCombo comboBox) {
        super( comboBox, 10);
    }

    @Override protected String getItemText(int index) {
        // Only ComboEntry elements give text; any other element yields null.
        return (comboBox.getModel().getElementAt( index) instanceof ComboEntry)
            ? comboBox.getModel().getElementAt( index).toString()
            : null;
    }

}
