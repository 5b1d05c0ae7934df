/*
 * Builds the split column set of the option table. rebuildColumns takes the two side managers from
 * createCallPut, makes the indexed columns visible on the left and hidden on the right, and adds a
 * description column on the left when needed. It then fills the right side from the layout, sizes
 * both sides and refreshes the attached table.
 */
package trader.option.data;

import jclient.ClientContext;

import jcolumn.Column;
import jcolumn.ColumnFormat;
import jcolumn.Layout;

import trader.common.data.table.ColumnAdapter;
import trader.common.data.table.ColumnsMgr;
import trader.common.data.table.DataTable;
import trader.common.data.table.SideColumnsMgr;
import trader.option.gui.SimpleDescriptionColumn;

public class OptionTableColumns extends ColumnsMgr {
	public static final ColumnFormat LEFT_FORMAT = new LeftColumnFormat();

	public static final ColumnFormat RIGHT_FORMAT = new RightColumnFormat();
    
	public static final ColumnFormat DEFAULT_FORMAT = new DefaultColumnFormat();
	
	private static final int[] COLUMN_INDICES = new int[] {
	    0,
	    99,
	    1,
	    2,
	    34
	};

	public OptionTableColumns(Layout table) {
		super(table);
	}

	@Override
	public void rebuildColumns() {
		
		SideColumnsMgr[] callPutMgrs = SideColumnsMgr.createCallPut( getTableId(), getLayout(), true, DEFAULT_FORMAT );

		SideColumnsMgr leftColumnMgr = callPutMgrs[0];
		SideColumnsMgr rightColumnMgr = callPutMgrs[1];
        
        setColumnsVisible(leftColumnMgr, true);
        setColumnsVisible(rightColumnMgr, false);
                
		// The description column is added when the layout already has column 2 or when expiration
		// headers are on in the global settings; in the second case column 2 is added to the
		// layout first if it is absent.
		if(getLayout().getColumns().contains(2)
				|| expirationHeadersEnabled() ) {
			Column col = getLayout().getColumns().getColumn(2);
			if( col==null) {
                getLayout().getColumns().addColumn(2);
				col = getLayout().getColumns().getColumn(2);
			}
			SimpleDescriptionColumn descCol = new SimpleDescriptionColumn(col);
			leftColumnMgr.addColumn( new ColumnAdapter(getTableId(), descCol, getLayout() ));
		}

		// The right side is filled from the layout's columns with LEFT_FORMAT, and preferred sizes
		// are assigned only once both sides hold their columns.
		rightColumnMgr.fill(getTableId(), getLayout().getColumns(), true, LEFT_FORMAT, getLayout() );
		
		assignPrefSizes(leftColumnMgr, rightColumnMgr);
		DataTable me = getTable();
		
        // The table may not be attached yet, and the refresh is skipped then.
        if (me != null)
			me.refresh();
	}

	public void onColumnsUpdate() {
		updateColumns();
	}
			
	public void onLayoutReset() {
		resetLayout();
	}

	@Override
	protected boolean usesSplitColumns() {
		return true;
	}

    private boolean expirationHeadersEnabled() {
        return ClientContext.getInstance().getSettings().getTraderSettings().getOptionTraderConfig().isShowExpirationHeaders();
    }
    
    private static SideColumnsMgr setColumnsVisible(SideColumnsMgr mgr, boolean visible) {
        for(int i=0; i<COLUMN_INDICES.length ; i++) {
            mgr.setColumnVisible(COLUMN_INDICES[i], visible);
        }
        return mgr;
    }
}
