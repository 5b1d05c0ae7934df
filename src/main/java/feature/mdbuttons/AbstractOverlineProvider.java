/*
 * Shared base for overline providers that each offer one kind of market-data overline per table
 * row, identified by a data type and a label. Subclasses decide availability and settings, while
 * this class keeps a per-row cache of overlines: findOverline only reads it, and
 * getOrCreateOverline also builds a StandardOverline for an active row. A row leaves the cache
 * only through removeOverline, which also disposes its overline. Static helpers build column-id
 * sets and test whether a table shows any of those columns.
 */
package feature.mdbuttons;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableColumnModel;

import jclient.ClientContext;
import jclient.Instrument2;

import jcolumn.Column;

import jfix.Settings2;

import jtable.basic.BasicTable;
import jtable.basic.TableInfo;
import jtable.basic.TableView;
import jtable.jtsrow.TableRow;
import jtable.overline.Overline;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;
import jtable.overline.OverlineRenderer;

public abstract class AbstractOverlineProvider extends OverlineProvider {

    /**
     * Maps each TableRow to its overline, so lookups depend on the row's equals and hashCode; an
     * entry lasts until removeOverline is called for that row.
     */
    private final Map overlayCache = new HashMap();
    private final OverlineDataType dataType;
    /**
     * Read only through labelOf.
     */
    private final String label;

    public AbstractOverlineProvider(OverlineDataType dt, String l) {
        super();

        this.dataType = dt;
        this.label = l;
    }

    @Override
    public OverlineDataType getDataType()
    {
        return dataType;
    }

    public abstract boolean isAvailableForTable(TableView tableView);

    public abstract boolean isAvailableForClient(Instrument2 instrument);

    public abstract boolean isAvailableFor(TableView tableView,
            TableColumnModel columnModel, Instrument2 instrument);

    public abstract Settings2 getSettings();

    @Override
    public Overline findOverline(TableView tableView, TableRow row) {

        return this.lookupOverline(tableView, row, false);
    }

    @Override
    public Overline getOrCreateOverline(TableView tableView, TableRow row) {

        return this.lookupOverline(tableView, row, true);
    }

    protected static ClientContext sharedClient()
    {
        return ClientContext.getInstance();
    }

    /**
     * Wraps one id in a set for anyColumnMatches; the int is stored boxed as an Integer.
     */
    protected static Set setOf(int columnId)
    {
        Set s;
        s = new HashSet(1);
        s.add(columnId);
        return s;
    }

    /**
     * Collects every id of the array; duplicate ids collapse into one entry, and an empty array
     * yields an empty set.
     */
    protected static Set setOf(int[] columnIds)
    {
        Set s;
        s = new HashSet(columnIds.length);

        int[] f;
        f = columnIds;

        int count = f.length;
        for (int index = 0; index < count; ++index) {
            int i;

            i = f[index];
            s.add(i);
        }

        return s;
    }

    /**
     * Scans the view's columns in order through getColumn(i, 0) and stops at the first whose id is
     * in columnIds; a null view gives false and null columns are skipped. For ids {7} and columns
     * with ids 3 and 7, the scan returns true at index 1.
     */
    public static boolean anyColumnMatches(TableView tableView,
            TableColumnModel columnModel, Set columnIds)
    {
        boolean good;
        int i;
        Column col;

        good = false;

        if (tableView != null) {
            i = 0;

            while (i < tableView.getColumnCount()) {
                col = (Column) tableView.getColumn(i, 0);

                if (col != null)
                    if (columnIds.contains(col.getId())) {
                        good = true;
                        break;
                    }

                ++i;
            }
        }

        return good;
    }
    
    
    /** A table's overline of the provider: the panel with its action button. */
    public Overline create(jtable.basic.ClickTarget table)
    {
        // The overline built here is not put in the per-row cache, so removeOverline does not
        // dispose it.
        return new StandardOverline(this, getDataType());
    }

    @Override
    public OverlineRenderer createRenderer(TableInfo tableInfo)
    {
        // The cast requires tableInfo to be a BasicTable; any other TableInfo throws
        // ClassCastException.
        return new OverlineTableHandler(this, (BasicTable) tableInfo, null);
    }
    
    

    /**
     * Returns null for a null row, when build is false and nothing is cached, or when the row is
     * not active; once an overline is cached, later calls return that same instance for the row.
     */
    private Overline lookupOverline(TableView tableView, TableRow row,
            boolean build) {
        ProviderOverline overline;
        boolean bb;

        overline = null;

        if (row != null) {
            overline = (ProviderOverline) this.overlayCache.get(row);

            if (overline == null) {
                bb = build;

                if (bb) {
                    bb = ProviderOverline.isActiveRow(row);

                    if (bb) {
                        overline = new StandardOverline(this,
                                this.getDataType());
                    }

                    if (overline != null)
                        this.overlayCache.put(row, overline);

                }
            }
        }

        return overline;
    }

    public boolean isRemovable(Overline overline)
    {
        return true;
    }
    
    public void removeOverline(TableRow row)
    {
        Overline overline;

        // Does nothing for a null row or a row with no cached overline.
        if (row != null
                && (overline = (Overline) this.overlayCache
                        .remove(row)) != null)
            overline.dispose();

    }

    public  void disposeOverline(Overline source)
    {
        source.dispose();
    }

    static String labelOf(AbstractOverlineProvider provider)
    {
        return provider.label;
    }
    

}
