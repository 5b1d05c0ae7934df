package portfolio;

import java.util.Observable;
import java.util.Observer;

/**
 * Reloads the data of the parent view whenever the observed object changes.
 */
class RefreshObserver implements Observer
{

	/**
	 * Constructor
	 * @param modelRef Upward ref to parent model
	 */
	RefreshObserver(PortfolioView modelRef) {
		modelRef_ = modelRef;
	}

	// Upward ref to parent model
	final PortfolioView modelRef_;

	/**
	 * Respond to a change of the observed object
	 */
	public void update(Observable o, Object arg)
	{
		// Every notification reloads the whole view; the observable and its argument are ignored.
		modelRef_.reloadData();
	}
}
