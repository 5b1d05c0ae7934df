/*
 * Key binding action that closes the ColumnTable's window when its keystroke is triggered on the
 * component.
 */
package qmor.ap;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

class ShortcutAction extends KeyBindingAction {
	
	ShortcutAction(ColumnTable t, JComponent comp, KeyStroke ks) {
		super(comp, ks);
		this.t = t;
	}

	public void actionPerformed(ActionEvent e) {
		t.closeWindow();
	}
	
	final ColumnTable t;
}
