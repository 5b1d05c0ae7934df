package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

/**
 * Window action to set the liquidate-last flag.
 *
 * @see WindowAction
 */
class SetLiqLastAction extends WindowAction {

	/**
	 * The position controller that handles the action
	 */
	final PositionController owner;

	/**
	 * Creates a new set liquidation last action.
	 *
	 * @param owner the position controller
	 * @param text the action text
	 */
	SetLiqLastAction(PositionController owner, String text) {
		// The text is passed to WindowAction. The action keeps only the controller.
		super(text);
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Sets the liquidate-last flag through the position controller.
	 * </p>
	 */
	@Override
	public void perform(ActionEvent e) {
		// Setting the flag is done by the controller. The event argument is not used.
		owner.onSetLiqLast();
	}
}
