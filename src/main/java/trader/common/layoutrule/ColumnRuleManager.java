/*
 * Keeps a table's column layout in step with column rules. A manager is built only for supported
 * tables, and it keeps a TableChangeListener attached while ticker rules are pending or the table
 * takes order rules. The listener adds changed rows to the batch queue, and applyRules applies
 * sets of ticker and order ids to the table's layout through a TableLayoutCallback. The static
 * entry points instead queue one RuleApplyTask per rule, which applies that rule later to a target
 * or to a given layout. After release, applyRules no longer touches the layout.
 */
package trader.common.layoutrule;

import java.util.List;
import java.util.Set;

import javax.swing.event.TableModelListener;

import jclient.ClientContext;
import jclient.TablePage;

import jcolumn.Layout;

import jtable.layout.LayoutScope;
import jtable.layout.LayoutTarget;
import jtable.layout.TableType;
import jtable.layout.TypedTable;
import jtable.row.RowTableModel;

import jutils.thread.BatchQueue;
import jutils.Log;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;
import trader.common.order.OrderTable;

public class ColumnRuleManager
{
    private static final double REFRESH_DELAY = 0.1;

    private final RowTableModel table;
    /**
     * Created lazily by getListener and reused afterwards, so detachListener removes the same
     * instance that was added.
     */
    private TableChangeListener listener;
    /**
     * True while the listener is registered on the table; it stops attach and detach from adding
     * or removing twice.
     */
    private boolean listening;
    private boolean released;
    /**
     * Set by updateListening; when true, the listener queues more kinds of rows (see
     * TableChangeListener.refreshRow).
     */
    private boolean hasRules;

    private boolean enabled = true;
    /**
     * The listener adds rows here, and they are handed to a RowUpdateHandler for this manager;
     * REFRESH_DELAY and the other argument are passed straight through.
     */
    private final BatchQueue debouncer = new BatchQueue(1000, REFRESH_DELAY,
            new RowUpdateHandler(this, null));

    private static ClientContext getSession() {
        return ClientContext.getInstance();
    }

    private ColumnRuleManager(RowTableModel table) {
        this.table = table;
        // Runs at construction, so a supported table starts listening at once when its rules call
        // for it.
        updateListening();
    }

    public void refresh() {
        updateListening();
    }

    public void refreshRows() {
        // Skipped while detached; otherwise every row of the table is offered to the queue again.
        if ( !listening )
            return;
        TableChangeListener.refreshAllRows(listener);
    }

    /**
     * Recomputes hasRules, then attaches or detaches. For example, a ticker-typed TablePage with
     * rules [A applicable, B not] gets false from hasApplicableRule, so hasRules becomes true and
     * the listener attaches; an order-typed table attaches whatever its rules are.
     */
    private void updateListening()
    {
        if ( !isSupported( table ) )
        {
            detachListener();
            return;
        }
        hasRules = matchesType(ColumnRuleType.TICKER, table)
                ? !hasApplicableRule()
                : false;

        if ( hasRules || matchesType(ColumnRuleType.ORDER, table) )
            attachListener();
        else
            detachListener();
    }

    private TableModelListener getListener()
    {
        if (listener == null)
            listener = new TableChangeListener(this, null);
        return listener;
    }

    private void attachListener()
    {
        if ( listening )
            return;
        table.addTableModelListener(getListener());
        listening = true;
    }

    private void detachListener()
    {
        if ( !listening )
            return;
        // The field is used directly because listening can only be true after getListener has
        // created it.
        table.removeTableModelListener(listener);
        listening = false;
    }

    public void release() {
        released = true;
        detachListener();
    }

    /**
     * Returns null for a null or unsupported table, so callers must check; otherwise the new
     * manager is already listening if needed.
     */
    public static ColumnRuleManager create( RowTableModel table ) {
        if ( table == null )
            return null;
        if ( isSupported( table ) )
            return new ColumnRuleManager( table );
        return null;
    }

    private static boolean isSupported( RowTableModel table ) {
        // TablePage tables follow their settings flag; other tables qualify only if they are order
        // tables.
        return table instanceof TablePage
            ? ((TablePage)table).getSettings().isColumnRulesEnabled()
            : (table instanceof OrderTable);
    }

    /**
     * Only a change from off to on triggers refreshRows. Turning it off just makes the listener
     * ignore events, and setting the same value does nothing.
     */
    public void setEnabled(boolean g) {
        boolean changed = enabled != g;
        enabled = g;
        if ( !changed )
            return;
        if ( g )
            refreshRows();
    }

    /**
     * A table that is not a TypedTable matches every type. A typed table matches its own type or
     * ALL, and any other rule type always matches.
     */
    private static boolean matchesType(ColumnRuleType type, RowTableModel table)
    {
        if ( !(table instanceof TypedTable) )
                return true;
        TableType tableType = ((TypedTable)table).getTableType();
        if ( type == ColumnRuleType.TICKER )
        {
            if ( tableType == TableType.ALL )
                return true;
            return tableType == TableType.TICKER;
        }
        else
        if ( type == ColumnRuleType.ORDER )
        {
            if ( tableType == TableType.ALL )
                return true;
            return tableType == TableType.ORDER;
        }
        return true;
    }

    /**
     * True when the table is not a TablePage, has no rules, or every non-null rule reports
     * applicable; the first rule that is not applicable gives false.
     */
    private boolean hasApplicableRule()
    {
        TablePage filter = null;
        if ( table instanceof TablePage )
            filter = (TablePage) table;

        List<ColumnRule> rules = filter != null ? filter.getColumnRules() : null;
        if ( rules == null || rules.isEmpty() )
            return true;

        for ( ColumnRule r : rules )
            if ( r != null && !r.isApplicable(table.getLayout()) )
                return false;
        return true;
    }

    /**
     * Does nothing once released. Otherwise it asks the session's layouts for this table's
     * TABLE-scope layout and applies both id sets through TableLayoutCallback.
     */
    private void applyRules(
            Set<Integer> tickers,
            Set<Integer> orders
    ) {
        if ( released )
            return;
        getSession().getTables().getLayouts()
                .withLayout(
                        LayoutScope.TABLE,
                        false,
                        table,
                        null,
                        new TableLayoutCallback(this, tickers, orders)
                );
    }

    /**
     * Despite its name, rows holds column ids. An id is added only if the layout knows it as a
     * column of that kind and lacks it, so repeats do no harm; update runs in every case, even for
     * other rule types.
     */
    private static void applyColumnRule(
            ColumnRuleType type,
            Layout layout,
            Set<Integer> rows
    ) {
        if ( type == ColumnRuleType.TICKER ) {
            for ( int colId : rows ) {
                if ( layout.isTickerColumn(colId) && !layout.hasTickerColumn(colId) ) {
                    layout.getTickerColumns().add(colId);
                }
            }
        }
        else if ( type == ColumnRuleType.ORDER ) {
            for ( int colId : rows ) {
                if ( layout.isOrderColumn(colId) && !layout.hasOrderColumn(colId) ) {
                    layout.getOrderColumns().add(colId);
                }
            }
        }
        layout.update();
    }

    public static void applyRule(
            ColumnRule rule,
            LayoutTarget tableScope
    ) {
        if ( tableScope == null )
            return;
        // A null target is dropped here, while applyRuleToLayout passes its layout on unchecked.
        applyRuleAsync(rule, tableScope, null);
    }

    public static void applyRuleToLayout(
            ColumnRule rule,
            Layout layout
    ) {
        applyRuleAsync(rule, null, layout);
    }

    private static void applyRuleAsync(
            ColumnRule rule,
            LayoutTarget tableScope,
            Layout layout
    ) {
        // Deferred through Log.runLater; of the callers above, each sets only one of target or
        // layout.
        Log.runLater( new RuleApplyTask( tableScope, layout, rule ) );
    }

    public static void applyRuleList(
            List<ColumnRule> rules,
            LayoutTarget tableScope
    ) {
        // A null list is ignored, and each rule is queued as its own task.
        if ( rules == null ) return;
        for ( ColumnRule rule : rules )
            applyRule( rule, tableScope );
    }

    public static void applyRuleListToLayout(
            List<ColumnRule> rules,
            Layout layout
    ) {
        if ( rules == null ) return;
        for ( ColumnRule rule : rules )
            applyRuleToLayout(rule, layout);
    }

    // Accessors used by the helper classes of this package.
    static void applyColumnRuleFor(ColumnRuleType type, Layout layout, Set columnIds) {
        applyColumnRule(type, layout, columnIds);
    }

    static ClientContext getSessionInstance() {
        return getSession();
    }

    static boolean isReleased(ColumnRuleManager manager) {
        return manager.released;
    }

    static RowTableModel getTable(ColumnRuleManager manager) {
        return manager.table;
    }

    static void applyRulesFor(ColumnRuleManager manager, Set tickers, Set orders) {
        manager.applyRules(tickers, orders);
    }

    static boolean isEnabled(ColumnRuleManager manager) {
        return manager.enabled;
    }

    static boolean isActive(ColumnRuleManager manager) {
        return manager.hasRules;
    }

    static BatchQueue getDebouncer(ColumnRuleManager manager) {
        return manager.debouncer;
    }
}
