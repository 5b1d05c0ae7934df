package veldaren.contract;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import trader.configuration.data.QuoteElement;

/**
 * Records the element the user selects in the list as the editor's selected element.
 */
class ItemChangeListener implements ItemListener {
    final ContractEditor editor;

    ItemChangeListener(ContractEditor editor) {
        this.editor = editor;
    }

    public void itemStateChanged(ItemEvent e) {
        // The DESELECTED event of the previous item, and items that are not QuoteElements, are
        // ignored.
        if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof QuoteElement) {
            ContractEditor.setSelectedElement(editor, (QuoteElement) e.getItem());
        }
    }
}
