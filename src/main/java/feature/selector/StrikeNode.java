package feature.selector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import veldaren.plaf.StyledToggleButton;

/**
 * An on/off switch for a feature: two toggle buttons of which exactly one is selected; the node
 * keeps whether the feature is on.
 */
class StrikeNode extends JPanel {
	private boolean featureEnabled;

	StrikeNode(String onText, String offText, boolean enabled) {
		// Set before the buttons exist, so isFeatureEnabled is right before the deferred selection
		// runs.
		featureEnabled = enabled;
		StyledToggleButton on = new StyledToggleButton(onText);
		StyledToggleButton off = new StyledToggleButton(offText);
		on.addActionListener(new EnableSelectListener(this, on, off));
		off.addActionListener(new DisableSelectListener(this, off, on));
		add(on);
		add(off);
		// the button of the starting state is selected once the switch is shown
		SwingUtilities.invokeLater(new SelectRunnable(this, enabled ? on : off));
	}

	boolean isFeatureEnabled() {
		return featureEnabled;
	}

	/**
	 * Sets only the kept state; which button is selected is left as it is.
	 */
	static void setEnabled(StrikeNode node, boolean enabled) {
		node.featureEnabled = enabled;
	}
}
