package feature.clearing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import jcolumn.AccountColumn;

/**
 * The account combo of an order's account cell. The user's pick is given to the order being
 * edited at once; the column then only routes the order anew.
 */
public class AccountComboBox extends JComboBox implements ActionListener
{
    private final AccountColumn column;
    private boolean changed;
    private boolean filling;

    public AccountComboBox(AccountColumn column, boolean editable)
    {
        this.column = column;
        setEditable(editable);
        addActionListener(this);
    }

    /** Lists the session's own account, and the account of the row being edited. */
    public void populate(AccountColumn column)
    {
        reset();
        // Set while filling so the action events from addItem and setSelectedItem are ignored
        // rather than taken as the user's pick.
        filling = true;
        try
        {
            String own = ClientContext.getInstance().getAccountCode();
            if (own != null && own.length() > 0)
            {
                addItem(own);
            }
            Row row = column.getCurrentRow();
            Object account = row == null ? null : column.getValue(row);
            // The row's account is added only when it differs from the session's own, so it is
            // never listed twice.
            if (account != null && !account.equals(own))
            {
                addItem(account);
            }
            // Selects the row's account, or the session's own when the row has none.
            setSelectedItem(account != null ? account : own);
        }
        finally
        {
            filling = false;
        }
    }

    /** Empties the list for the next row; no pick is made yet. */
    public void reset()
    {
        filling = true;
        try
        {
            removeAllItems();
        }
        finally
        {
            filling = false;
        }
        // No pick is counted while the list is emptied, because filling was set around
        // removeAllItems.
        changed = false;
    }

    /** Whether the user picked an account since the list was filled. */
    public boolean isChanged()
    {
        return changed;
    }

    public void actionPerformed(ActionEvent e)
    {
        Row row = column.getCurrentRow();
        Object picked = getSelectedItem();
        if (filling || row == null || row.getCell() == null || picked == null)
        {
            return;
        }
        Cell cell = row.getCell();
        // Trimmed, since an editable combo may hold typed spaces. An account equal to the row's
        // value neither sets the cell nor marks the combo changed.
        String account = picked.toString().trim();
        if (!account.equals(column.getValue(row)))
        {
            cell.setAccount(account);
            changed = true;
        }
    }
}
