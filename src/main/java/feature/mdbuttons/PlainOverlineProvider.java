/*
 * Provides the plain overline, which places itself from the table's column widths instead of a
 * column-id set. Overlines are cached per row: findOverline and getOrCreateOverline share
 * lookupOverline, and each lookup that finds or builds one refreshes its visibility from the row.
 * Building one also queues a FauxMdPopupTask through Log.runLater. A cached overline is disposed
 * when removeOverline drops its row.
 */
package feature.mdbuttons;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import jtable.basic.IColumn;
import jtable.basic.TableInfo;
import jtable.basic.TableView;
import jtable.jtsrow.TableRow;
import jtable.overline.Overline;
import jtable.overline.OverlineBounds;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;
import jtable.overline.OverlineRenderer;
import jtable.overline.OverlineSource;

import jutils.Log;

public class PlainOverlineProvider extends OverlineProvider {

    /**
     * Per-row cache; an entry stays until removeOverline is called for that row.
     */
    private final Map overlayCache = new HashMap();

    @Override
    public OverlineDataType getDataType() {
        return OverlineDataType.NO_FAUX_DATA;
    }

    private static ClientContext sharedClient()
    {
        return ClientContext.getInstance();
    }

    @Override
    public Overline getOrCreateOverline(TableView tableView, TableRow row) {

        return this.lookupOverline(tableView, row, true);
    }

    /** A table's plain overline: the refresh and subscribe buttons' panel. */
    public Overline create(jtable.basic.ClickTarget table)
    {
        // Not stored in the per-row cache.
        return new PlainOverline(this.getDataType());
    }

    @Override
    public OverlineRenderer createRenderer(TableInfo tableInfo)
    {
        return new OverlineRenderer(tableInfo, this);
    }

    public void removeOverline(TableRow row)
    {
        Overline overline;

        if (row != null
                && (overline = (Overline) this.overlayCache
                        .remove(row)) != null)
            overline.dispose();
    }

    public void disposeOverline(Overline overline)
    {
        overline.dispose();
    }

    public boolean isRemovable(Overline overline)
    {
        return true;
    }

    /**
     * The left offset is the summed width of the columns before the first OverlineSource column:
     * with widths 80 and 120 followed by an overline column, the offset is 200. If no column is an
     * OverlineSource, every column is summed, and a null view or model gives 0.
     */
    public OverlineBounds measureColumns(TableView tableView,
            TableColumnModel cmodel) {

        int count;
        count = 0;
        // total width of the columns left of the first overline column
        if (tableView != null && cmodel != null) {
            int i;

            i = 0;

            while (i < cmodel.getColumnCount()) {
                IColumn column;

                column = tableView.getColumn(i, 0);
                TableColumn col;
                col = cmodel.getColumn(i);

                int width;
                width = col.getWidth();

                // The overline column's own width is left out because this check comes before the
                // sum.
                if (column instanceof OverlineSource)
                    break;
                count = count + width;
                i++;
            }
        }

        // The other two values are fixed, whatever the table looks like.
        return new OverlineBounds(count, 0x12c, true);
    }

    public Overline findOverline(TableView tableView, TableRow row) {
        return this.lookupOverline(tableView, row, false);
    }

    private Overline lookupOverline(TableView tableView, TableRow row,
            boolean build) {
        PlainOverline overline;

        overline = null;

        if (row != null) {
            overline = (PlainOverline) this.overlayCache.get(row);

            if (overline == null) {
                boolean bb;

                bb = build;

                if (bb) {
                    bb = PlainOverline.isActiveRow(row);
                }
                if (bb) {
                    overline = new PlainOverline(this.getDataType());
                    // The popup task is queued only when a new overline is built, not on cache
                    // hits, and it runs later rather than inside this lookup.
                    Log.runLater(new FauxMdPopupTask(this, row));
                }
                if (overline != null)
                    this.overlayCache.put(row, overline);
            }

            // Runs on cache hits as well as after creation, so findOverline also refreshes
            // visibility; the cast requires the row to be a Row.
            if (overline != null)
                overline.updateVisibility((Row) row);
        }

        return overline;
    }

    public static boolean checkStatus(TableView tableView,
            TableColumnModel columnModel, Instrument2 instrument)
    {
        return MdButtonsUtilities.hasOverlineData(instrument);
    }

    /**
     * Gives package code the shared ClientContext.
     */
    static ClientContext delegateClient() {
        return sharedClient();
    }
}
