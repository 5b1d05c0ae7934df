/*
 * Key binding that moves the owner table's selection forward by one when its key stroke fires on
 * the component. The superclass constructor installs the binding.
 */
package qmor.ap;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

class IncrementKeyAction extends KeyBindingAction {
    final ColumnTable owner;

    IncrementKeyAction(ColumnTable spinner, JComponent component, KeyStroke keyStroke) {
        super(component, keyStroke);
        this.owner = spinner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.moveSelection(1);
    }
}
