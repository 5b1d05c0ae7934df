package feature.clearing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import feature.clearing.profiles.CurrencySplit;

import jfa.groups.ListOfAccts;

import jutils.Log;

import norrivio.attribs.Clearing;

/**
 * The accounts the clearing lookup found for an order: the entries it may be cleared through.
 */
public class AccountRegistry
{
    /**
     * This list changes as accounts are added. found stays as the lookup gave it, and isModified
     * compares against it.
     */
    private final List<AccountRecord> records = new ArrayList<AccountRecord>();
    /** the entries as the lookup found them */
    private final List<AccountRecord> found;

    public AccountRegistry()
    {
        this(new ArrayList<AccountRecord>());
    }

    public AccountRegistry(List<AccountRecord> records)
    {
        this.records.addAll(records);
        // This is a second copy apart from records, so add never changes it. The caller's list is
        // copied into both and is not kept.
        this.found = new ArrayList<AccountRecord>(records);
    }

    public void add(AccountRecord record)
    {
        records.add(record);
    }

    /** the accounts were changed since the lookup found them */
    public boolean isModified()
    {
        // This uses list equality: the same records in the same order. A reordering alone counts
        // as modified.
        return !records.equals(found);
    }

    /** no account is left to clear through */
    public boolean isCleared()
    {
        return records.isEmpty();
    }

    /** the ids of the accounts */
    public List<String> getAccounts()
    {
        List<String> ids = new ArrayList<String>();
        // Ids come in record order, and duplicates are kept.
        for (AccountRecord record : records) ids.add(record.getAccountId());
        return ids;
    }

    public int size()
    {
        return records.size();
    }

    /**
     * This is the same as size.
     */
    public int count()
    {
        return records.size();
    }

    public AccountRecord get(int index)
    {
        return records.get(index);
    }

    /** some entry serves the symbol */
    public boolean contains(String symbol)
    {
        for (AccountRecord record : records) if (Log.areEqual(record.getSymbol(), symbol)) return true;
        return false;
    }

    /** the first entry of the symbol at the exchange (any exchange for an empty one) through the clearing */
    public AccountRecord findAccount(String symbol, Clearing clearing, String exchange)
    {
        for (AccountRecord record : records)
        {
            // Records are tried in order, so when several match, the earliest one added wins.
            if (record.serves(symbol, exchange) && record.clearsThrough(clearing)) return record;
        }
        return null;
    }

    /** the entry of the symbol at exactly that exchange whose firm has the clearing code and name */
    public AccountRecord findAccountEntry(String symbol, String clearingCode, String firmName, String exchange)
    {
        for (AccountRecord record : records)
        {
            Clearing firm = record.getFirm();
            // A firm with an empty code matches the clearing code "", and a null firm never
            // matches. The exchange must match exactly here, unlike in findAccount.
            if (Log.areEqual(record.getSymbol(), symbol) && Log.areEqual(record.getExchange(), exchange) && firm != null
                && Log.areEqual(Log.isEmpty(firm.getCode()) ? "" : firm.getCode(), clearingCode) && Log.areEqual(firm.getName(), firmName)) return record;
        }
        return null;
    }

    /** a lookup that forces an entry on the order: its accounts may not be picked freely */
    public boolean isRestricted()
    {
        for (AccountRecord record : records) if (record.isForced()) return true;
        return false;
    }

    /** the entry of the account at the exchange (any for an empty one) in the currency (any for an empty one) */
    public AccountRecord find(String accountId, String exchange, String currency)
    {
        for (AccountRecord record : records)
        {
            // An empty exchange or currency argument matches any record. A record with no currency
            // matches any currency asked for.
            if (Log.areEqual(record.getAccountId(), accountId) && (Log.isEmpty(exchange) || Log.areEqual(record.getExchange(), exchange))
                && (Log.isEmpty(currency) || Log.isEmpty(record.getCurrency()) || Log.areEqual(record.getCurrency(), currency))) return record;
        }
        return null;
    }

    public AccountRecord findAccountById(String accountId)
    {
        // A null id gives null at once. Ids are matched with plain equals here, unlike in find.
        if (accountId == null) return null;
        for (AccountRecord record : records) if (accountId.equals(record.getAccountId())) return record;
        return null;
    }

    /** the entries of the symbol; with exchangeOnly, those of a named exchange alone */
    public List<AccountRecord> listAccountsBySymbol(String symbol, boolean exchangeOnly)
    {
        List<AccountRecord> list = new ArrayList<AccountRecord>();
        for (AccountRecord record : records)
        {
            // With exchangeOnly, entries with an empty exchange are left out.
            if (Log.areEqual(record.getSymbol(), symbol) && (!exchangeOnly || Log.isNotEmpty(record.getExchange()))) list.add(record);
        }
        return list;
    }

    /** the entries of the listed accounts; every entry when all is set or no list is given */
    public List<AccountRecord> listAccounts(ListOfAccts accounts, boolean all)
    {
        List<AccountRecord> list = new ArrayList<AccountRecord>();
        for (AccountRecord record : records)
        {
            // Entries match by account number, not by account id.
            if (all || accounts == null || accounts.contains(record.getAccountNumber())) list.add(record);
        }
        return list;
    }

    /** the entries in the key's currency; this registry when every entry is */
    public AccountRegistry forCurrency(CurrencySplit key)
    {
        List<AccountRecord> list = new ArrayList<AccountRecord>();
        // key must not be null.
        for (AccountRecord record : records) if (Log.areEqual(record.getCurrency(), key.getCurrency())) list.add(record);
        // When every entry is in the currency, this returns this registry itself, not a copy; an
        // empty registry does the same. A caller that adds to the result then adds here.
        return list.size() == records.size() ? this : new AccountRegistry(list);
    }

    /** adds each account the combo box does not list yet */
    public void addAccounts(JComboBox comboBox)
    {
        for (String account : getAccounts())
        {
            boolean listed = false;
            // Items are compared by their String.valueOf text. An id listed twice in the registry
            // is added once, because the second pass sees the first.
            for (int i = 0; i < comboBox.getItemCount() && !listed; i++)
            {
                listed = account.equals(String.valueOf(comboBox.getItemAt(i)));
            }
            if (!listed) comboBox.addItem(account);
        }
    }
}
