package feature.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.plaf.StyledToggleButton;

/**
 * Pressing the enable button marks the owner enabled and forces this button on and its partner
 * off, so exactly one stays selected.
 */
class EnableSelectListener implements ActionListener {
	final StyledToggleButton selectedButton;
	final StyledToggleButton otherButton;
	final StrikeNode owner;

	EnableSelectListener(StrikeNode owner, StyledToggleButton selectedButton, StyledToggleButton otherButton) {
		super();
		this.owner = owner;
		this.selectedButton = selectedButton;
		this.otherButton = otherButton;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// State is updated before the buttons so listeners on selection see the new value.
		StrikeNode.setEnabled(owner, true);
		selectedButton.setSelected(true);
		otherButton.setSelected(false);
	}
}
