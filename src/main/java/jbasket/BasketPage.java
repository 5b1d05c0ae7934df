package jbasket;

import jclient.RowFilter;
import jtable.basic.TableColumnList;

/** A page that shows the orders of a basket file. */
public class BasketPage extends RowFilter {

    public BasketPage(TableColumnList columns) {
        // Only passes the columns on; the orders are added to the page later.
        super(columns);
    }
}
