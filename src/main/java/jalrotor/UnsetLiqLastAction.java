package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

/**
 * Window action to unset the liquidate-last flag.
 *
 * @see WindowAction
 */
class UnsetLiqLastAction extends WindowAction {

	/**
	 * The position controller that handles the action
	 */
	final PositionController owner;

	/**
	 * Creates a new unset liquidation last action.
	 *
	 * @param owner the position controller
	 * @param text the action text
	 */
	UnsetLiqLastAction(PositionController owner, String text) {
		// The text is passed to WindowAction. The action keeps only the controller.
		super(text);
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Unsets the liquidate-last flag through the position controller.
	 * </p>
	 */
	@Override
	public void perform(ActionEvent e) {
		// Clearing the flag is done by the controller. The event argument is not used.
		owner.onUnsetLiqLast();
	}
}
