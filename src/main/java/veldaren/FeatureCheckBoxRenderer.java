package veldaren;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The row of the feature combo's list: a check box, ticked for a chosen feature and greyed out
 * for one the user may not choose.
 */
class FeatureCheckBoxRenderer extends JCheckBox implements ListCellRenderer {
    final FeatureCheckBox owner;

    FeatureCheckBoxRenderer(FeatureCheckBox owner) {
        this.owner = owner;
        setUI(new FeatureCheckBoxRendererUI(this));
    }

    /**
     * Left empty so a look-and-feel change does not replace the UI set in the constructor.
     */
    @Override
    public void updateUI() {
        // the look is set once, in the constructor
    }

    /**
     * One component draws every row, so each property is set on every call or the previous row's
     * value would show.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // A null value, as with no selection, shows as an empty, unticked row.
        setText(value == null ? "" : value.toString());
        setSelected(owner.isChosen(value));
        setEnabled(owner.isAvailable(value));
        setOpaque(true);
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return this;
    }
}
