/*
 * Shows each row's underlying through underlyingLayout and switches its header between
 * "Underlying" and "Symbol" depending on whether that layout shows the underlying. The static
 * refreshUnderlyingLayout checks Messages.underlyingSetting and, once the setting is ready,
 * rebuilds every session layout and column layout with one LayoutRebuilder before refreshing the
 * views. INSTANCE is the shared column that tables sort by by default, and all instances share one
 * icon renderer.
 */
package jcolumn;

import java.util.Comparator;

import feature.messages.Messages;
import feature.yieldoptimizer.tables.YieldOptimizerTable;

import jclient.ClientContext;
import jclient.Row;

import ji18n.Language;

import jcolumn.sort.SortModel;

import jtable.basic.TableView;
import jtable.layout.ArColumnLayout;
import jtable.layout.ColumnLayout;

/**
 * Displays the underlying of each row. The header reads "Symbol" when the
 * layout does not show the underlying.
 */
public class UnderlyingColumn extends EditableUnderlyingColumn {

    @Override
    public Comparator getComparator(SortModel m) {
        // The same comparator field is returned whatever sort model is passed.
        return comparator;
    }

    static final DefaultEnabledRenderer defaultRenderer = new DefaultEnabledRenderer();

    public UnderlyingColumn() {
        super(0, 1000);
        setWidth(72);
    }

    @Override
    public void initColumn(ClientContext context, Layout layout, int id) {
        // The id argument is ignored; 0 matches the constructor.
        super.initColumn(context, layout, 0);
        setTitle(Language.get("Underlying"));
    }

    @Override
    public RightIconBaseRenderer getIconRenderer() {
        return defaultRenderer;
    }

    @Override
    public final Object getValue(Row row) {
        return row.valueFor(underlyingLayout);
    }

    @Override
    public int getPreferredWidth() {
        // Preferred width is 3000, far wider than the 72 set in the constructor.
        return 3000;
    }

    public static void refreshUnderlyingLayout(Layout l) {
        // A rebuild happens only when the setting is active, refresh(false) returns false and the
        // setting reports ready; each other case returns early.
        if (!Messages.underlyingSetting.isActive()) {
            return;
        }
        if (Messages.underlyingSetting.refresh(false)) {
            return;
        }
        if (!Messages.underlyingSetting.isReady()) {
            return;
        }
        rebuildLayouts(l);
    }

    private static void rebuildLayouts(Layout l) {
        // Rebuild suspension is lifted before the layouts are rebuilt.
        ClientContext.getInstance().getSession().getPreferences().setRebuildSuspended(false);

        final LayoutRebuilder rebuilder = new LayoutRebuilder(l);

        for (Object item : ClientContext.getInstance().getSession().getLayouts().getAll()) {
            Layout layout = (Layout) item;
            ClientContext.getInstance().getWorkspace().getLayoutUpdater().apply(layout, rebuilder);
        }
        // Loops over a clone so the iteration is unaffected if applying the rebuilder changes the
        // live column layout list.
        for (Object item : (ArColumnLayout) ClientContext.getInstance().getSession().getLayouts().getColumnLayouts().clone()) {
            ColumnLayout layout = (ColumnLayout) item;
            ClientContext.getInstance().getWorkspace().getLayoutUpdater().apply(layout, rebuilder);
        }

        // Views are refreshed once, after every layout has been rebuilt.
        ClientContext.getInstance().getViewManager().refresh();
    }

    @Override
    public String getColumnTooltip(TableView tv) {
        // Yield optimizer tables get their own tooltip regardless of layout.
        if (tv instanceof YieldOptimizerTable) {
            return Language.get("Underlying_Tip");
        }
        // A missing layout and a layout that shows the underlying both give Column_Tip_1; only a
        // layout that hides the underlying gives Column_Tip_2.
        return (underlyingLayout == null)
                ? Language.get("Column_Tip_1")
                : ((!underlyingLayout.isUnderlyingShown())
                        ? Language.get("Column_Tip_2")
                        : Language.get("Column_Tip_1"));
    }

    @Override
    public String getHeaderText() {
        // Same rule as the tooltip: "Symbol" only when a layout exists and hides the underlying.
        return (underlyingLayout == null)
                ? Language.get("Underlying")
                : ((!underlyingLayout.isUnderlyingShown())
                        ? Language.get("Symbol")
                        : Language.get("Underlying"));
    }

    /** the column the tables sort by before the user picks one */
    public static final UnderlyingColumn INSTANCE = new UnderlyingColumn();
}
