package jalrotor.base;

import jalrotor.AccountTagValue;
import jalrotor.PortfolioType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ji18n.Language;

/**
 * Turns the account values of a summary section into its rows: one row a key, whose columns are
 * the value for the whole account and for each segment (kind 1 is the whole account, 2 to 4 the
 * "-S", "-C" and "-F" segments).
 */
public abstract class RowHandler {
    /** The values of the positions held at the broker */
    public static final PortfolioType DEFAULT_SOURCE = PortfolioType.IB;
    /** The key suffixes of the segment values, by kind less one; the whole account has none */
    public static final String[] SEGMENT_SUFFIXES = {"", "-S", "-C", "-F"};

    private final String tag;
    private PortfolioType source;
    private final Map rows = new LinkedHashMap();
    private final RowVisibility visibility = new RowVisibility();
    private int kindCount = 1;

    protected RowHandler(PortfolioType source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    /** The keys of the values this section shows, without segment suffix. */
    protected abstract Set getRequiredKeys();

    /** Puts the value in the row of its key, as a value for the whole account. */
    public void processEntry(AccountTagValue entry) {
        // The whole key is kept, suffix included, so a segment value gets a row of its own as kind
        // 1 unless a subclass places it elsewhere.
        addRow(entry.getFirstKey(), 1, entry);
    }

    /** True when the entry's key, less any segment suffix, is one of the required keys. */
    public boolean accepts(AccountTagValue entry) {
        String key = entry.getFirstKey();
        // An entry with a null key is never accepted.
        return key != null && getRequiredKeys().contains(baseKey(key));
    }

    static String baseKey(String key) {
        // Starts at 1, since suffix 0 is empty and would match every key.
        for (int i = 1; i < SEGMENT_SUFFIXES.length; i++) {
            // Something must precede the suffix: "Cash-F" gives "Cash", while a key that is only
            // "-F" stays as it is.
            if (key.endsWith(SEGMENT_SUFFIXES[i]) && key.length() > SEGMENT_SUFFIXES[i].length())
                return key.substring(0, key.length() - SEGMENT_SUFFIXES[i].length());
        }
        return key;
    }

    /** Sets the value of the given kind in the row of the key; the row is made when missing. */
    protected void addRow(String key, int kind, AccountTagValue entry) {
        synchronized (rows) {
            String[] row = (String[]) rows.get(key);
            if (row == null) {
                // One slot for the label and one for each kind 1 to 4, so kind must lie in 1..4.
                row = new String[SEGMENT_SUFFIXES.length + 1];
                // The label is translated once, when the row is first made.
                row[0] = Language.get(key);
                rows.put(key, row);
            }
            row[kind] = entry.getValue();
            // Only grows until clear, so the table keeps a column even after that kind stops
            // arriving.
            kindCount = Math.max(kindCount, kind);
        }
    }

    /** The rows shown, each the label then the value of each kind */
    public List getRows() {
        synchronized (rows) {
            List shown = new ArrayList();
            for (Iterator ii = rows.entrySet().iterator(); ii.hasNext(); ) {
                Map.Entry entry = (Map.Entry) ii.next();
                // Visibility is asked by the untranslated key.
                if (visibility.isShown((String) entry.getKey()))
                    shown.add(entry.getValue());
            }
            // A new list on each call, readable after the lock is released, but the arrays in it
            // are the live rows.
            return shown;
        }
    }

    public RowVisibility getVisibility() {
        return visibility;
    }

    /** The highest kind of value seen */
    public int getKindCount() {
        return kindCount;
    }

    public void clear() {
        synchronized (rows) {
            rows.clear();
            // Back to one kind, so the table narrows to two columns on its next change.
            kindCount = 1;
        }
    }

    public String getTag() {
        return tag;
    }

    public PortfolioType getSource() {
        return source;
    }

    public void setSource(PortfolioType source) {
        this.source = source;
    }
}
