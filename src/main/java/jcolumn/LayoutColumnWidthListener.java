/*
 * Listens for layout changes and fills column sets with the default ids, setting the first and
 * main column. The same rule runs twice: once on the columns with the primary ids and 99, once on
 * the group columns with the secondary ids and 3004.
 */
package jcolumn;

import jtable.layout.LayoutListener;

class LayoutColumnWidthListener implements LayoutListener {

	final Layout baseLayout;

	LayoutColumnWidthListener(Layout layout) {
		super();
		baseLayout = layout;
	}

	@Override
	public void layoutChanged(Layout info) {
		// A layout whose columns hold id 0 is always filled; one without it is filled only when it
		// is the base layout given to this listener.
		if (!info.getColumns().contains(0)) {
			if (info == baseLayout) {
				info.getColumns().addColumns(DefaultColumnIds.PRIMARY_LAYOUT_IDS);
	            info.getColumns().setFirstColumn(99);
				info.getColumns().setMainColumn(99);
			}
		} else {
			info.getColumns().addColumns(DefaultColumnIds.PRIMARY_LAYOUT_IDS);
            info.getColumns().setFirstColumn(99);
			info.getColumns().setMainColumn(99);
		}
		if (!info.getGroupColumns().contains(3000)) {
			if (info == baseLayout) {
				info.getGroupColumns().addColumns(DefaultColumnIds.SECONDARY_LAYOUT_IDS);
				info.getGroupColumns().setFirstColumn(3004);
				info.getGroupColumns().setMainColumn(3004);
			}
		} else {
			info.getGroupColumns().addColumns(DefaultColumnIds.SECONDARY_LAYOUT_IDS);
			info.getGroupColumns().setFirstColumn(3004);
			info.getGroupColumns().setMainColumn(3004);
		}
	}
}
