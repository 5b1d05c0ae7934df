package jalrotor;

import javax.swing.Action;

import jtoolbar.ButtonHolder;

import veldaren.ActionButton;

import trader.action.ActionHandler;
import trader.common.Resources;

/**
* Toolbar button for the "Try_PM" entry.
*
* @see ButtonHolder
*/
class PmToolbarButton extends ButtonHolder {

	/**
	 * Creates a new toolbar button.
	 *
	 * @param actionHandler the action handler for button clicks
	 */
	public PmToolbarButton(ActionHandler actionHandler) {
		// Built with the PM icon and the "Try_PM" text key.
		super(actionHandler, Resources.PM_ICON, "Try_PM");
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Creates the button for the given action.
	 * </p>
	 */
	@Override
	protected ActionButton createButton(Action a) {
		// This action's button is created as a TooltipAwareComponent rather than the default
		// ActionButton.
		return new TooltipAwareComponent(a);
	}
}
