package feature.clearing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * The accounts the clearing lookup found for an order: the codes it may be cleared through.
 */
public class AccountRegistry
{
    private final List<String> accounts = new ArrayList<String>();
    /** the accounts as the lookup found them */
    private final List<String> found;

    public AccountRegistry(List<String> accounts)
    {
        this.accounts.addAll(accounts);
        this.found = new ArrayList<String>(accounts);
    }

    /** the accounts were changed since the lookup found them */
    public boolean isModified()
    {
        return !accounts.equals(found);
    }

    /** no account is left to clear through */
    public boolean isCleared()
    {
        return accounts.isEmpty();
    }

    public List<String> getAccounts()
    {
        return accounts;
    }

    /** adds each account the combo box does not list yet */
    public void addAccounts(JComboBox comboBox)
    {
        for (String account : accounts)
        {
            boolean listed = false;
            for (int i = 0; i < comboBox.getItemCount() && !listed; i++)
            {
                listed = account.equals(String.valueOf(comboBox.getItemAt(i)));
            }
            if (!listed) comboBox.addItem(account);
        }
    }
}
