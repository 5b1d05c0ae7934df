package feature.selector;

import java.util.EventObject;

/**
 * A change of a feature selection; the source is the selection that changed.
 */
public class SelectionEvent extends EventObject {
	/**
	 * EventObject rejects a null source.
	 */
	public SelectionEvent(Object source) {
		super(source);
	}
}
