package veldaren;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of a feature combo: items whose feature is not selected are drawn disabled, and the
 * selection moves over them. The margin is the room left of the items.
 */
public class FeatureListPopup extends BasicComboPopup implements SelectableComboPopup {

    public FeatureListPopup(FeatureEnabledCombo combo, int margin) {
        super(combo);
        // Padding on the left only: margin pixels before each item.
        list.setBorder(BorderFactory.createEmptyBorder(0, margin, 0, 0));
    }

    private FeatureEnabledCombo featureCombo() {
        return (FeatureEnabledCombo) comboBox;
    }

    @Override
    protected void configureList() {
        super.configureList();
        // The existing renderer is wrapped, keeping its look and adding only the disabled state.
        final ListCellRenderer renderer = list.getCellRenderer();
        list.setCellRenderer(new ListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                Component c = renderer.getListCellRendererComponent(l, value, index, isSelected, cellHasFocus);
                c.setEnabled(featureCombo().isEnabledItem(value));
                return c;
            }
        });
    }

    public void selectNextItem() {
        step(1);
    }

    public void selectPreviousItem() {
        step(-1);
    }

    /** moves to the nearest item in the direction that may be chosen; none leaves the selection */
    private void step(int direction) {
        // With the list open, the move is shown in the list; with it closed, the combo's selection
        // changes at once.
        int index = isVisible() ? list.getSelectedIndex() : comboBox.getSelectedIndex();
        // Skips disabled items and stops at either end without wrapping. For example, with items 0
        // to 4 and item 2 disabled, a step down from 1 reaches 3. From no selection (-1), a step
        // down starts at item 0 and a step up does nothing.
        for (int i = index + direction; i >= 0 && i < comboBox.getItemCount(); i += direction) {
            if (featureCombo().isEnabledItem(comboBox.getItemAt(i))) {
                if (isVisible()) {
                    list.setSelectedIndex(i);
                    list.ensureIndexIsVisible(i);
                } else {
                    comboBox.setSelectedIndex(i);
                }
                return;
            }
        }
    }

    public void openPopup(MouseEvent e) {
        show();
    }

    public void closePopup() {
        hide();
    }
}
