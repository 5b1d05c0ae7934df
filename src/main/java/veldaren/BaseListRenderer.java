package veldaren;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List renderer of the program's lists and combo popups: unselected odd rows are striped.
 */
public class BaseListRenderer extends DefaultListCellRenderer {
    public static final Color STRIPE_COLOR = new Color(240, 243, 248);

    private boolean striped;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // super first applies the selection and default colors, and the stripe then overrides only
        // the background.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Odd indexes, the 2nd and 4th rows and so on, are striped. A combo's display area has
        // index -1, and -1 % 2 is -1, so it is never striped.
        striped = !isSelected && index % 2 == 1;
        if (striped) {
            setBackground(STRIPE_COLOR);
        }
        return this;
    }

    /** whether the row last drawn is a striped one */
    public boolean isStriped() {
        // One component draws every row, so this reflects only the last call.
        return striped;
    }
}
