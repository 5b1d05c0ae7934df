package trader.tab;

import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

/**
 * The main window's pages as its menus see them: the page shown, its selected row, and the
 * instrument its market data ticks come from.
 */
public interface TabbedPane {
    /** the page shown; null when the window shows none */
    TablePage getCurrentPage();

    /** the selected row of the page shown; null when none is selected */
    Row getSelectedRow();

    /** the index of the selected row on the page shown; -1 when none is selected */
    int getSelectedRowIndex();

    /** the instrument of the selected row, whose ticks the page shows; null when none is selected */
    Instrument2 getTickSource();
}
