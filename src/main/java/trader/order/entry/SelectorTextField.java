package trader.order.entry;

import feature.selector.SelectionItem;

import javax.swing.JTextField;

import trader.common.document.DocumentSettings;

/**
 * A text field shown for a selector item (the ticket's field chooser).
 */
class SelectorTextField extends JTextField {
    private final SelectionItem selector;
    private final DocumentSettings settings;

    /**
     * Only holds the selector and settings it was made for; neither is applied to the field here.
     */
    SelectorTextField(SelectionItem selector, DocumentSettings settings) {
        this.selector = selector;
        this.settings = settings;
    }

    SelectionItem getSelector() {
        return selector;
    }

    DocumentSettings getDocumentSettings() {
        return settings;
    }
}
