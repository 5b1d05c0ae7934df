package jalrotor;

import trader.common.factory.WindowState;

/**
 * Reports and changes the open state of the account window module.
 */
class StateAdapter extends WindowState {
	final AccountWindowModule owner;

	StateAdapter(AccountWindowModule owner) {
		this.owner = owner;
	}

	@Override
	public boolean isActive() {
		// Active means the module window is open. Activating shows it.
		return owner.isOpen();
	}

	@Override
	public void activate() {
		owner.show();
	}
}
