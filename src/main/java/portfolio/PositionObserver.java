package portfolio;

import java.util.Observable;
import java.util.Observer;

import jclient.Cell;

/**
 * Forwards changed cells to the owning {@link PositionModel}.
 */
class PositionObserver implements Observer
{

	final PositionModel model;

	/**
	 * Constructor
	 * @param portfolioModel Upward ref to parent model
	 */
	PositionObserver(PositionModel portfolioModel)
	{
		this.model = portfolioModel;
	}

	/**
	 * Respond to a changed cell
	 */
	public void update(Observable o, Object arg)
	{
		// The argument is cast to Cell, so an observable that passes any other argument fails with
		// a ClassCastException.
		Cell position = (Cell) arg;
		PositionModel.onCellUpdate(model, position);
	}
}
