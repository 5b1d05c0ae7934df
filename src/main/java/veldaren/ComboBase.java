package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo whose popup list asks it, for each click on an item, whether the combo takes the click
 * itself (for example to open or close a group) instead of choosing the item.
 */
public class ComboBase extends JComboBox {

    public ComboBase(ComboBoxModel model) {
        super(model);
    }

    /** By default every click chooses its item. */
    public boolean accept(MouseEvent event, Object item) {
        // Subclasses return true for the clicks they handle themselves; the item is then not
        // chosen.
        return false;
    }
}
