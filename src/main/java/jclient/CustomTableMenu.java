/*
 * A popup menu over the selection provider that remembers which CustomTable opened it, so table
 * actions such as selecting the saved row again work on that table.
 */
package jclient;

import feature.calendars.ui.CalendarTable;
import pelbetec.selection.SelectionProvider;
import jutils.Log;
import trader.common.action.ActionPopupMenu;

import java.awt.Component;

public class CustomTableMenu extends ActionPopupMenu {
    public static ClientContext getApp() {
        return ClientContext.getInstance();
    }

    public ClientContext2 getCustomSource() {
        return getApp().getCustomSource();
    }

    /**
     * Set by show from the invoker or by setTable; it stays null until one of them runs.
     */
    private CustomTable table;

    public CustomTable getTable() {
        return table;
    }

    public void setTable(CustomTable table) {
        this.table = table;
    }

    /**
     * The no-argument form binds the menu to the application's current selection provider.
     */
    public CustomTableMenu() {
        this(getApp().getSelectionManager().getProvider());
    }

    public CustomTableMenu(SelectionProvider source) {
        super(source);
    }

    /**
     * A missing table only logs a warning and returns.
     */
    public void selectSavedRow() {
        final boolean isBatch = ClientContext.batchMode != 0;
        if (!isBatch || table == null)
            if (table == null) {
                Log.warn("custom table is null");
                return;
            }
        table.selectSavedRow();
        if (isBatch)
            Log.warn("custom table is null");
    }

    @Override
    public final void show(Component invoker, int x, int y) {
        // Outside batch mode a CalendarTable invoker is accepted without a warning but leaves the
        // previous table in place; any other invoker that is not a CustomTable is logged. The
        // popup is shown in every case.
        if (ClientContext.batchMode == 0) {
            if ((invoker instanceof CustomTable)) {
                setTable((CustomTable) invoker);
            } else if (!(invoker instanceof CalendarTable)) {
                Log.warn("unrecognized invoker " + invoker);
            }
        } else if (invoker instanceof CustomTable) {
            setTable((CustomTable) invoker);
        } else {
            Log.warn("unrecognized invoker " + invoker);
        }
        super.show(invoker, x, y);
    }
}
