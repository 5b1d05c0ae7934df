package jclient.popup;

/**
 * Hears the item picked in a popup.
 */
public interface PopupListener {
	/**
	 * Gets what the popup was opened on and the item picked.
	 */
	void onSelect(PopupEvent evt);
}
