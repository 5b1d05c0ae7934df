/*
 * Single-selection table of news items backed by a NewsTableView, with its column widths taken
 * from the time and title columns. Selection lookups convert between view and model row indexes,
 * so sorting does not change which item is returned.
 */
package feature.rss.browser;

import feature.rss.FeedSource;
import feature.rss.NewsUtil;

import javax.swing.ListSelectionModel;

import trader.common.ui.ProfilableJtsTable;

public class NewsTable extends ProfilableJtsTable {
    private static final String TABLE_NAME = "News Table";
    private static final int[] COLUMN_WIDTHS = new int[] {
        BrowserNewsTimeColumn.PREFERRED_WIDTH,
        BrowserNewsTitleColumn.PREFERRED_WIDTH
    };
    private final NewsTableView model;

    public NewsTable(NewsController newsController, NewsTableView model) {
        super(model, model.getColumns().createDefaultColumnModel(), newsController.getTabs(), TABLE_NAME, COLUMN_WIDTHS);
        this.model = model;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public FeedSource getSelectedNews() {
        Object _item = getSelectedItem();
        if (_item == null) {
            // No selection yields the shared EMPTY_NEWS item instead of null.
            return NewsUtil.EMPTY_NEWS;
        }
        return (FeedSource)_item;
    }

    private Object getSelectedItem() {
        int row = getSelectedRow();
        // Column 0 is read because the cell value is the row's FeedSource, which every column
        // renderer casts the cell to.
        return row < 0 ? null : model.getCellValue(convertRowIndexToModel(row), 0);
    }

    /**
     * Reselects the item by converting its model index to a view index. If the item is gone, the
     * first row is selected, and an empty table leaves the selection unchanged.
     */
    public void selectThisOrFirstRow(FeedSource item) {
        int rows = model.getRows().indexOf(item);
        if (rows != -1) {
            rows = convertRowIndexToView(rows);
            getSelectionModel().setSelectionInterval(rows, rows);
            return;
        }
        rows = getRowCount();
        if (rows > 0) {
            getSelectionModel().setSelectionInterval(0,0);
        }
    }

}
