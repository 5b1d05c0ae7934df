package calrelor;

import trader.action.Action;

/** 
 * An action that does nothing.
 */
class NoOpAction implements Action {
	/**
	 * Performing this action has no effect.
	 */
	public void perform() {
	}
}
