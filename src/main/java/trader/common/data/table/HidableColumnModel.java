package trader.common.data.table;

import javax.swing.table.TableColumnModel;

/**
 * A column model that keeps hidden columns in place, each known as hidden or shown.
 */
public interface HidableColumnModel extends TableColumnModel {
	/**
	 * Hidden columns stay in place, so the index counts them as well.
	 */
	boolean isHidden(int index);
}
