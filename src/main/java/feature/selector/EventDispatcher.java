/*
 * Sends each FeatureEvent to every registered FeatureListener. Adding and removing listeners lock
 * the set, while dispatch and closeAll loop over an array copy taken under that lock, so a
 * listener can add or remove listeners during a callback. An exception from one listener is logged
 * and the remaining listeners still run.
 */
package feature.selector;

import java.util.HashSet;

import jutils.Log;

public class EventDispatcher {
	/**
	 * Raw HashSet: adding the same listener twice keeps one entry, and the call order is
	 * unspecified.
	 */
	private final HashSet listeners = new HashSet();
	
	public void dispatch(FeatureEvent elt) {
		FeatureListener[] target = snapshot();
		
		for ( int i = 0; i < target.length; i++ ) {
			try {
				target[i].featureChanged( elt );
			} catch ( Exception e ) {
				Log.error(e);
			}
		}
	}
	
	protected FeatureListener[] snapshot() {
		FeatureListener[] target = null;
		
		synchronized ( listeners ) {
			target = (FeatureListener[])listeners.toArray(  new FeatureListener[listeners.size()] );
		}
		
		return target;
	}
	
	public void closeAll() {
		FeatureListener[] target = snapshot();
		
		for (int i=0; i<target.length; i++) {
			try {
				// Only listeners that also implement ClosableListener are closed; all others are
				// skipped.
				if (target[i] instanceof ClosableListener )
					((ClosableListener)target[i]).close();
			} catch ( Exception e ) {
				Log.error(e);
			}
		}
	}
	
	public void addListener(FeatureListener l) {
		synchronized ( listeners ) {
			listeners.add(l);
		}
	}
	
	public void removeListener(FeatureListener l) {
		synchronized ( listeners ) {
			listeners.remove(l);
		}
	}
	
	public void clearListeners() {
		listeners.clear();
	}
}
