package jcolumn;

import java.util.Comparator;

import jclient.ClientContext;
import jclient.TablePage;

import jcolumn.composite.CompositeOrderColumn;
import jcolumn.composite.CompositePart;
import jcolumn.sort.SortModel;

import jtable.basic.TableView;
import jtable.layout.LayoutTable;

/** Column for order status icon. */
public class StatusColumn
	extends CompositeOrderColumn
{	
	/** Column for order status icon. */
	public StatusColumn()
	{
		super( 3301, null, ColumnGroups.STATUS);
		this.setWidth( 85);
	}

    @Override
    public void init( ClientContext context, Layout layout, int id)
    {
        // The layout named "Algo Trader" gets the algo status icon and every other layout the
        // plain one. The cancel button is always added after the icon.
        addPart( "Algo Trader".equals( layout.getName()) ?
            CompositePart.ALGO_STATUS_ICON :
            CompositePart.STATUS_ICON);
        addPart( CompositePart.CANCEL_BUTTON);
        super.init( context, layout, 3301);
    }

	/** Whether the column can be locked in the given table. */
	@Override
    public boolean isLockable( Object table)
	{
		// && binds tighter than ||, so this reads: not a LayoutTable, or a TablePage with column
		// lock off, or both columns 3297 and 3320 present. The casts run only for LayoutTable.
		return !( table instanceof LayoutTable)
			|| table instanceof TablePage
				&& !getContext().getSettings().getTableSettings().isColumnLockEnabled()
			|| ( (LayoutTable) table).viewModel().getColumns().hasColumn( 3297)
				&& ( (LayoutTable) table).viewModel().getColumns().hasColumn( 3320);
	}

    private static final Comparator comparator = new StatusComparator();

    @Override
    public Comparator getComparator( SortModel model)
    {
        // One shared comparator, whatever the sort model.
        return comparator;
    }

}
