package jalrotor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class AccountComboRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList arg0,
            Object arg1,
            int arg2,
            boolean arg3,
            boolean arg4) {
        
        // Every item must be an AccountEntry. It is shown as "agent / dest", and any other type
        // throws ClassCastException.
        return super.getListCellRendererComponent( arg0, ((AccountEntry)arg1).getAgentDescription(), arg2, arg3, arg4);
    }
}
