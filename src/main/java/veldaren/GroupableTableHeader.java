package veldaren;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A table header whose delegate its subclasses make (createHeaderUI), so that a header of column
 * groups can bring its own mouse handling.
 */
public class GroupableTableHeader extends JTableHeader {

    public GroupableTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }

    /** the header's delegate: the program's table header look */
    protected GroupableTableHeaderUI createHeaderUI() {
        return new GroupableTableHeaderUI();
    }

    @Override
    public void updateUI() {
        // JTableHeader's constructor calls this before subclass fields are set, so createHeaderUI
        // must not depend on them.
        setUI(createHeaderUI());
    }
}
