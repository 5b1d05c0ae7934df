/*
 * Checks that ColumnSelectionPanel's apply throws a ValidationException when its only column is
 * unchecked.
 */
package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import feature.configure.ValidationException;
import feature.selector.SelectionState;

import jcolumn.SelectableListPanel;

import trader.quotedetails.QuoteDetailsConfig;

class ColumnSelectionPanelTest {

    @Test
    void applyRefusesWhenEveryColumnIsUnchecked() {
        new QuoteDetailsConfig().getColumnLayout(); // puts the quote column in the catalogue
        ColumnSelectionPanel panel = new ColumnSelectionPanel(null);
        panel.load();
        // The panel's first child is the selectable column list; unchecking its first element
        // leaves no column selected.
        SelectableListPanel list = (SelectableListPanel) panel.getComponent(0);
        ((SelectionState) list.getModel().getElementAt(0)).setEnabled(false);
        // Applying with nothing checked is refused by throwing instead of saving an empty layout.
        assertThrows(ValidationException.class, () -> panel.apply(false));
    }
}
