/*
 * Order attribute column for the user name, with a UserNameCombo attached per instance through the
 * static setDialog and getDialog accessors. setValue stores the value through the superclass and
 * resets the dialog unless the data check failed. In live sessions it then either refreshes name
 * changes for tracked owners or commits the cell's store. initColumn also registers a
 * UserNameListener for this column.
 */
package jcolumn;

import feature.oats.dialog.UserNameCombo;

import norrivio.attribs.UserName;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import ji18n.Language;

import jtable.basic.DataCheck;
import jtable.basic.TableView;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * This column allows the user to enter and display the user name.
 */
class UserNameColumn extends AttributeColumn implements DontObfuscate {

    @Override
    public boolean isRequired() {
        // Required when the context has user names enabled or required.
        return getContext().isUserNameEnabled() ? true
                : getContext().isUserNameRequired() ? true
                : false;
    }

    UserNameColumn() {
        super(UserName.ATTRIBUTE, ColumnGroups.ORDER_ATTRIBUTES);
        setWidth(40);
        m_alignment = 2;
    }

    @Override
    public void initColumn(ClientContext context, Layout layout, int id) {
        super.initColumn(context, layout, id);
        headerText = Language.get("User_Name");
        tooltip = Language.get("Column_Tip_46");
        // Register user name listener.
        Log.register(new UserNameListener(this));
    }

    @Override
    public void setValue(TableView tableView, Object row, Object value) {

        super.setValue(tableView, row, value);

        // A dialog must have been attached with setDialog before this point, since reset is called
        // on it unguarded.
        if (!DataCheck.failed) {
            dialog.reset();
        }

        // Outside live sessions the value is stored but neither refreshed nor committed.
        if (!getContext().isLive()) {
            return;
        }

        final Row presetsRow = (Row) row;
        final Cell cell = presetsRow.getCell();
        final boolean save = Log.isValid(toText(value));

        // A valid name on a tracked owner triggers a name-change refresh and no commit; an invalid
        // name or an untracked owner commits the cell's store.
        if (save) {
            if (trader.cm.OwnerUtil.isTracked(cell.getOwnerId())) {
                getContext().getNameChanges().refresh(presetsRow);
                return;
            }
        }

        cell.getStore().commit();
    }

    @Override
    public boolean isCellEditable(TableView tableView, Object row) {
        final Row actionsRow = (Row) row;
        final Cell cell = actionsRow.getCell();
        // Rows without a cell cannot be edited; otherwise the column permissions decide.
        return cell != null && getPermissions().isAllowed(cell);
    }
    private transient UserNameCombo dialog;

    static UserNameCombo setDialog(UserNameColumn which, UserNameCombo dialog) {
        // Returns the dialog just assigned, so the caller can use it inline.
        return (which.dialog = dialog);
    }

    static UserNameCombo getDialog(UserNameColumn which) {
        return which.dialog;
    }
}
