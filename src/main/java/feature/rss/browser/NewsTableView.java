package feature.rss.browser;

import jclient.ClientContext;
import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/**
 * Table model of the news browser: its rows are the news items of a query, its columns the
 * browser columns; cells are painted with the settings of the client context it belongs to.
 */
public class NewsTableView extends TableView {
    /**
     * Final, so one table model stays bound to the context it was built with.
     */
    private final ClientContext context;

    public NewsTableView(ClientContext context, TableColumnList columns) {
        super(columns);
        this.context = context;
    }

    public ClientContext getContext() {
        return context;
    }
}
