package solleza.indicator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the settings panel's editor when another indicator is picked in its combo box.
 */
class IndicatorComboListener implements ActionListener {
	private final IndicatorSettingsPanel panel;

	IndicatorComboListener(IndicatorSettingsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// The editor is rebuilt on every action, even when the same indicator is picked again.
		IndicatorSettingsPanel.rebuildFor(panel);
	}
}
