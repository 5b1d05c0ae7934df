/*
 * Routes the Reset button to SettingsPanel.reset for the panel it was built with.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * Listens to the Reset action.
 */
class ResetActionListener implements ActionListener {
    final SettingsPanel panel;
    ResetActionListener(SettingsPanel p) {
    	this.panel = p;
	}

	public void actionPerformed(ActionEvent ev) {
        SettingsPanel.reset(panel);
    }
}
