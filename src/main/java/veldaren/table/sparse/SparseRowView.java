/*
 * TickerItem with fixed layout values: row span 6, layout mode 2 and padding 0. After the
 * superclass registers or updates its cell observers, it applies the layout its SparseModel
 * currently holds.
 */
package veldaren.table.sparse;

import jclient.TickerItem;

public class SparseRowView extends TickerItem {
	
	public int getRowSpan() {
		return 6; 
	}
	
	@Override
	public int getLayoutMode() {
		return 2;
	}
	
	@Override
	public int getPadding() {
		return 0;
	}

	private SparseModel source; 
	
	public SparseRowView(SparseModel source, SourceTableModel model) {
		super(model);
		this.source = source;
	}

    @Override
    public void registerCellObservers() {
        super.registerCellObservers();
    	applyLayout(source.getLayout());
    }

    @Override
    public void updateCellObservers() {
        super.updateCellObservers();
    	applyLayout(source.getLayout());
    }

	static public int counter;
}
