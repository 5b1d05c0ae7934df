package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

/**
 * Window action to create a ticker for an account position.
 *
 * @see WindowAction
 */
class CreateTickerAction extends WindowAction {
	
	/**
	 * The position controller that manages ticker creation
	 */
	final PositionController owner;

	/**
	 * Creates a new create ticker action.
	 *
	 * @param pc the position controller
	 * @param name the action name
	 */
	CreateTickerAction(PositionController pc, String name) {
		// The name is passed to WindowAction. The action keeps only the controller.
		super(name);
		owner = pc;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Creates a ticker for the selected account position.
	 * </p>
	 */
	@Override
	public void perform(ActionEvent event) {
		// Ticker creation is done entirely by the controller. The event argument is not used.
		owner.onCreateTicker();
	}
}
