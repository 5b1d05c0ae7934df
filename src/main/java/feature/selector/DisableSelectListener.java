package feature.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.plaf.StyledToggleButton;

/**
 * Mirror of the enable listener: marks the owner disabled and selects this button while clearing
 * its partner.
 */
class DisableSelectListener implements ActionListener {
	final StyledToggleButton selectedButton;
	final StyledToggleButton otherButton;
	final StrikeNode owner;

	DisableSelectListener(StrikeNode owner, StyledToggleButton selectedButton, StyledToggleButton otherButton) {
		super();
		this.owner = owner;
		this.selectedButton = selectedButton;
		this.otherButton = otherButton;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StrikeNode.setEnabled(owner, false);
		selectedButton.setSelected(true);
		otherButton.setSelected(false);
	}
}
