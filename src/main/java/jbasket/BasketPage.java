package jbasket;

import jclient.TablePage;
import jtable.basic.TableColumnList;

/** A page that shows the orders of a basket file. */
public class BasketPage extends TablePage {

    public BasketPage(TableColumnList columns) {
        // The columns are passed on as given; the page adds nothing to TablePage.
        super(columns);
    }
}
