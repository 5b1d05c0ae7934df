package jclient.popup;

/**
 * The pick in a popup: what the popup was opened on, and the item picked.
 */
public class PopupEvent {
	private final Object target;
	private final Object selection;

	/**
	 * Both values are kept as given; either may be null.
	 */
	public PopupEvent(Object target, Object selection) {
		this.target = target;
		this.selection = selection;
	}

	public Object getTarget() {
		return target;
	}

	public Object getSelection() {
		return selection;
	}
}
