package trader.option.gui;

import feature.mdbuttons.MdOverlineHandler;

import jtable.basic.BasicTable;

import trader.option.data.OptionOverlineProvider;

/**
 * The market data overlines of an option table's rows: the rows whose data the user may not see
 * show the buttons that ask for it.
 */
public class OptionOverlineHandler extends MdOverlineHandler {
    public OptionOverlineHandler(BasicTable table, OptionOverlineProvider provider) {
        // This adds nothing to MdOverlineHandler. The provider given supplies the rows' overlines.
        super(table, provider);
    }
}
