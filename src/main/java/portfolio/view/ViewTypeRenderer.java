package portfolio.view;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ji18n.Language;

/**
 * Shows a portfolio view by its text, in the font of the panel that holds the combo.
 */
public class ViewTypeRenderer extends DefaultListCellRenderer {

    private final Component owner;

    public ViewTypeRenderer(Component owner) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The constant name is looked up as is and '_' in the result becomes a space; other values
        // show as String.valueOf, "null" for null.
        String text = value instanceof ViewType ? Language.get(((ViewType) value).name()).replace('_', ' ') : String.valueOf(value);
        super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        // Set after super, which would otherwise leave the list's font.
        setFont(owner.getFont());
        return this;
    }
}
