package scanner;

import jclient.RowFilter;
import jtable.basic.TableColumnList;

/** A page that shows the results of a market scan. */
public class ScannerPage extends RowFilter {

    public ScannerPage(TableColumnList columns) {
        super(columns);
    }
}
