package veldaren.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The list action of a combo (the event's source): while its popup is open, the highlighted entry
 * of the list becomes the selection and the popup closes.
 */
public class BladeComboAction implements ActionListener {
    /**
     * Events from anything but a combo are ignored, and so is a combo whose popup is closed.
     */
    public void actionPerformed(ActionEvent e) {
        if (!(e.getSource() instanceof JComboBox)) return;
        JComboBox combo = (JComboBox) e.getSource();
        if (!combo.isPopupVisible()) return;
        // The UI's first accessible child is taken as the popup. Any other kind leaves the
        // selection as it was.
        Object popup = combo.getUI().getAccessibleChild(combo, 0);
        if (popup instanceof ComboPopup) {
            JList list = ((ComboPopup) popup).getList();
            int index = list.getSelectedIndex();
            // With no entry highlighted (-1), the selection is kept and only the popup closes.
            if (index >= 0) combo.setSelectedIndex(index);
        }
        combo.setPopupVisible(false);
    }
}
