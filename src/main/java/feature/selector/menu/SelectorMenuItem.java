package feature.selector.menu;

import javax.swing.JMenuItem;

import feature.selector.SelectionItem;

/**
 * A menu item that picks an item of the selector, such as a contract of a page.
 */
public class SelectorMenuItem extends JMenuItem {
    /**
     * the selector item this menu item picks, held as the constructor got it
     */
    private final SelectionItem item;

    public SelectorMenuItem(String text, SelectionItem item) {
        super(text);
        this.item = item;
    }

    public SelectionItem getSelectionItem() {
        return item;
    }
}
