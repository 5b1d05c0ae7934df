/*
 * Packages one position update so it can run later, handing the position and its portfolio type to
 * the account panel.
 */
package jalrotor;

/**
 * Passes a position update to the account panel.
 */
class PositionUpdateTask implements Runnable {
	final AccountPosition position;
	final PortfolioType portfolioType;
	final AccountEventListener owner;

	PositionUpdateTask(AccountEventListener owner, AccountPosition position, PortfolioType portfolioType) {
		this.owner = owner;
		this.position = position;
		this.portfolioType = portfolioType;
	}

	public void run() {
		// The panel is looked up when the task runs, not when it is created.
		PositionController.getAccountPanel(owner.controller).updatePosition(position, portfolioType);
	}
}
