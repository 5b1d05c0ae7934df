/*
 * Guards the Apply button. When the panel's checkbox is ticked, trusted IPs and order route text
 * must both be present before the panel's apply action runs. When it is not ticked, the default
 * action runs.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.Log;

/** 
 * Listens to the Apply action.
 */
class ApplyActionListener implements ActionListener {
    final SettingsPanel panel;
    ApplyActionListener(SettingsPanel p) {
    	this.panel = p;
	}

	public void actionPerformed(ActionEvent ev) {
        if (SettingsPanel.checkBox(panel).isSelected()) {
            // Require the TrustedIPs.
            if ( Log.isEmpty(SettingsPanel.fields(panel).trustedIps())) {
                // Returns silently and moves no focus, so nothing is applied.
                return;
            }
    
            // Require the order route data.
            if (Log.isEmpty(SettingsPanel.fields(panel).orderRouteText())) {
                // Focus moves to the order route field so the missing value can be entered.
                SettingsPanel.fields(panel).orderRouteField().requestFocusInWindow();
                return;
            }
            SettingsPanel.applyAction(panel).actionPerformed(ev);
            return;
        }

        SettingsPanel.defaultAction(panel).actionPerformed(ev);
    }
}
