/*
 * Marks the Observable changed, notifies every observer with arg, then clears the flag.
 */
package belvalio.chart;

import java.util.Observable;

class ChangeNotifier extends Observable {
	public void notifyChange( Object arg ) {
		setChanged();
		notifyObservers( arg );
		clearChanged();
	}
}
