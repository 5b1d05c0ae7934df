package trader.common.buttons;

import javax.swing.event.ChangeListener;

/**
 * The model of a toggle: a state that is on or off, telling its listeners when it changes.
 */
public interface ToggleModel {
	/**
	 * Listeners hear each change of the state.
	 */
	void addChangeListener(ChangeListener listener);
}
