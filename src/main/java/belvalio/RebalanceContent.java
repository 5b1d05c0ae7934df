package belvalio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

import jxmlable.DontObfuscate;

/**
 * The saved content of the rebalance window, by account: the contracts the user added as rows
 * (their conids, requested again when the account is shown), whether the account's own positions
 * are shown and whether its currency positions are.
 */
public class RebalanceContent extends AbstractContent implements DontObfuscate {
    /**
     * Raw maps keyed by account, holding lists of Integer conids and Boolean flags.
     */
    private Map m_rows = new HashMap();
    private Map m_accountFlags = new HashMap();
    private Map m_showFx = new HashMap();

    public void detach(Object view) {
    }

    public void clear() {
        m_rows.clear();
        m_accountFlags.clear();
        m_showFx.clear();
    }

    /**
     * An unknown account gets an empty list stored for it, so even a lookup adds an entry.
     */
    private List rows(String account) {
        List rows = (List) m_rows.get(account);
        if (rows == null) {
            rows = new ArrayList();
            m_rows.put(account, rows);
        }
        return rows;
    }

    public Integer[] getRowIds(String account) {
        return (Integer[]) rows(account).toArray(new Integer[0]);
    }

    public void saveRowFlag(String account, int conid) {
        // The check keeps each conid once per account, in the order it was added.
        if (!hasRowFlag(account, conid)) {
            rows(account).add(Integer.valueOf(conid));
        }
    }

    public void removeRowFlag(String account, int conid) {
        // The Integer is boxed so that remove goes by value, not by list index.
        rows(account).remove(Integer.valueOf(conid));
    }

    public boolean hasRowFlag(String account, int conid) {
        return rows(account).contains(Integer.valueOf(conid));
    }

    /** Whether the instrument stands among the account's rows, so its order is the account's. */
    public boolean hasOrderFlag(Instrument2 instrument, String account) {
        return instrument != null && hasRowFlag(account, instrument.getConid());
    }

    public void setAccountFlag(boolean flag, String account) {
        m_accountFlags.put(account, Boolean.valueOf(flag));
    }

    public boolean getAccountFlag(String account) {
        // True unless false was stored, so an account never set reads as true.
        return !Boolean.FALSE.equals(m_accountFlags.get(account));
    }

    public void toggleShowFx(String account) {
        m_showFx.put(account, Boolean.valueOf(!isShowFx(account)));
    }

    public boolean isShowFx(String account) {
        // False until toggled the first time.
        return Boolean.TRUE.equals(m_showFx.get(account));
    }
}
