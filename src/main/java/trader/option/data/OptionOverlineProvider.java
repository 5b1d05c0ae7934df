/*
 * Supplies the market-data overline type for option tables: the constructor passes false for both
 * of the base type's flags, createOverlineHandler wraps a table in an OptionOverlineHandler bound
 * to this type, and getOrCreateOverline delegates to MdButtonsUtilities under this type's id.
 */
package trader.option.data;

import feature.mdbuttons.MarketDataOverlineType;
import feature.mdbuttons.MdButtonsUtilities;

import jtable.basic.BasicTable;
import jtable.overline.Overline;
import jtable.overline.OverlineHandler;

import trader.common.data.table.ColumnsMgr;
import trader.common.data.table.DataTable;
import trader.option.gui.OptionOverlineHandler;

public class OptionOverlineProvider extends MarketDataOverlineType {
	
    public OptionOverlineProvider() {
    	super(false, false);
    }

    @Override
    public OverlineHandler createOverlineHandler(BasicTable tableHandler) {
        return new OptionOverlineHandler(tableHandler, this);
    }

    public Overline getOrCreateOverline(DataTable table, ColumnsMgr tableMgr, boolean create) {
        return MdButtonsUtilities.getOrCreateOverline(getId(), table, tableMgr, create);
    }

}
