package feature.selector;

import veldaren.plaf.StyledToggleButton;

/**
 * Selects the button when run, letting the selection be deferred; the owner is held but unused
 * here.
 */
class SelectRunnable implements Runnable {
	final StyledToggleButton button;
	final StrikeNode owner;

	SelectRunnable(StrikeNode owner, StyledToggleButton button) {
		super();
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void run() {
		button.setSelected(true);
	}
}
