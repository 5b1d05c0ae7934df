/*
 * Shows each combo entry as its AccountEntry agent description, "agent / dest", using the default
 * list renderer; any other value type throws ClassCastException.
 */
package jalrotor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class AccountComboRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
        
        return super.getListCellRendererComponent( list, ((AccountEntry)value).getAgentDescription(), index, isSelected, cellHasFocus);
    }
}
