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

    /** the exchange and currency the accounts clear on; null for any */
    private final String exchange;
    private final String currency;
    /** the accounts are shown to the user but may not be chosen for the order */
    private final boolean restricted;

    public AccountRegistry(List<String> accounts)
    {
        this(accounts, null, null, false);
    }

    public AccountRegistry(List<String> accounts, String exchange, String currency, boolean restricted)
    {
        this.accounts.addAll(accounts);
        this.found = new ArrayList<String>(accounts);
        this.exchange = exchange;
        this.currency = currency;
        this.restricted = restricted;
    }

    public boolean isRestricted()
    {
        return restricted;
    }

    /** the account, when the registry lists it for the exchange and currency; otherwise null */
    public String find(String accountId, String exchange, String currency)
    {
        boolean listed = accountId != null && accounts.contains(accountId);
        boolean onExchange = this.exchange == null || this.exchange.equals(exchange);
        boolean inCurrency = this.currency == null || this.currency.equals(currency);
        return listed && onExchange && inCurrency ? accountId : null;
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
