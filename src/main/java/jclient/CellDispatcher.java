package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.Log;

/**
 * Hands order rows (cells) to its listeners on the event thread, whichever thread posts them.
 */
class CellDispatcher {
	/**
	 * A copy-on-write list: dispatch walks a snapshot, so a listener may add or remove listeners
	 * while it is being told.
	 */
	private final List<CellListener> listeners = new CopyOnWriteArrayList<CellListener>();

	void addListener( CellListener listener) {
		listeners.add( listener);
	}

	void removeListener( CellListener listener) {
		listeners.remove( listener);
	}

	void post( Cell cell) {
		// The cell reaches the listeners later, on the event thread; post itself tells no one.
		Log.invokeOnUi( new DispatchTask( this, cell));
	}

	/**
	 * Tells every listener of the owner in the order they were added; a listener added during the
	 * walk is told from the next post on.
	 */
	static void dispatch( CellDispatcher owner, Cell cell) {
		for( CellListener listener : owner.listeners) {
			listener.updateText( cell);
		}
	}
}
