package belvalio;

import jxmlable.DontObfuscate;
import jxmlable.ListOfStrings;

/**
 * The values entered in the combo boxes that remember them, offered again in every such combo.
 */
public class PersistentComboSettings implements DontObfuscate {
	/**
	 * Null, not empty, until items are set, so callers must check before use.
	 */
	private ListOfStrings m_items;

	/** the values entered so far; null until one is saved */
	public ListOfStrings getItems() {
		return m_items;
	}

	public void setItems(ListOfStrings items) {
		m_items = items;
	}
}
