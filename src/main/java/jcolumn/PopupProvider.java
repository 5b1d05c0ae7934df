package jcolumn;

import jclient.Row;
import jclient.TablePage;

/**
 * A column that opens a popup for a row of a page, as a click on its cell does.
 */
public interface PopupProvider {
	/**
	 * The page is passed as rowFilter, together with the row whose cell was clicked.
	 */
	void showPopup(TablePage rowFilter, Row row);
}
