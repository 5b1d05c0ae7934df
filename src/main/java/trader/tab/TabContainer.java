package trader.tab;

import jclient.TablePage;

import jtable.basic.TableColumnList;

/**
 * The page model of a tab that holds other views: the rows the session's commands act on while the
 * tab is the selected page. Disposing it lets go of its rows.
 */
public class TabContainer extends TablePage {
    public TabContainer() {
        super(new TableColumnList());
    }

    /**
     * Disposing only clears the rows; nothing else is let go here.
     */
    public void dispose() {
        clear();
    }
}
