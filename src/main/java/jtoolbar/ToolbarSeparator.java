/*
 * A label that shows " | " as a toolbar separator and keeps the toolbar item it stands for.
 */
package jtoolbar;

import javax.swing.JLabel;

public class ToolbarSeparator extends JLabel {

    private final ToolbarItem item;

    public ToolbarItem getItem() {
        return item;
    }

    private ToolbarSeparator(ToolbarItem item) {
        super(" | ");
        this.item = item;
    }

}
