package jclient.action.ui2menu;

import javax.swing.JMenu;

import jtable.basic.PinkTable;

import trader.common.tag.Tag;

/**
 * The table's row limit menu: its items cap the rows the table shows at 50 or 100.
 */
public class LimitMenu extends JMenu {
    private final PinkTable table;

    public LimitMenu(PinkTable table) {
        super(new Tag("Row_Limit").getDisplayText()); //$NON-NLS-1$
        this.table = table;
        add(new SetLimit50Action(this, new Tag("Row_Limit_50"))); //$NON-NLS-1$
        add(new SetLimit100Action(this, new Tag("Row_Limit_100"))); //$NON-NLS-1$
    }

    /**
     * A null limit throws NullPointerException on unboxing.
     */
    static void setLimit(LimitMenu menu, Integer limit) {
        menu.table.setRowLimit(limit.intValue());
        // The table lays itself out again for the new row count.
        menu.table.revalidate();
    }
}
