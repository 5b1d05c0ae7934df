/*
 * Renders combo list cells by swapping each value for display text before the default renderer
 * paints it: destination nodes show their label, and any other value goes through Log.toText.
 */
package veldaren.table;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jutils.Log;

class ComboItemRenderer extends DefaultListCellRenderer {
    ComboItemRenderer() {
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, final int index,
            final boolean isSelected, final boolean cellHasFocus) {
        return super.getListCellRendererComponent(list, displayText(value), index, isSelected, cellHasFocus);
    }

    /**
     * DestinationTreeCombo.getSelectedText calls this too, so the selected-text value matches what
     * the list shows.
     */
    static String displayText(final Object value) {
        return value instanceof DestinationNode ? ((DestinationNode) value).getLabel()
                : Log.toText(value);
    }
}
