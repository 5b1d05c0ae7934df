package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

/**
 * Window action to initiate a transfer.
 *
 * @see WindowAction
 */
class TransferAction extends WindowAction {

	/**
	 * The position controller that handles transfer operations
	 */
	final PositionController owner;

	/**
	 * Creates a new transfer action.
	 *
	 * @param owner the position controller to handle transfers
	 * @param name the action name
	 */
	TransferAction(PositionController owner, String name) {
		// The name is passed to WindowAction. The action keeps no state beyond its controller.
		super(name);
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Initiates the transfer operation through the position controller.
	 * </p>
	 */
	@Override
	public void perform(ActionEvent event) {
		// The transfer logic lives in the controller. The event argument is not used.
		owner.onTransfer();
	}
}
