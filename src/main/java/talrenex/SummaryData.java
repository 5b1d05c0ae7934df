package talrenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Amounts summed by key (a symbol), the keys in the order they first came: the rows of a summary
 * table.
 */
public class SummaryData {
    /** the account the summary is of; null for none */
    private final String accountCode;
    /**
     * The list keeps the order in which keys first came, which the map alone would lose.
     */
    private final List keys = new ArrayList();
    private final Map amounts = new HashMap();

    public SummaryData(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public int size() {
        return keys.size();
    }

    public String getKey(int row) {
        return (String) keys.get(row);
    }

    public double getAmount(int row) {
        // The row must be below size(), or this throws.
        return ((Double) amounts.get(keys.get(row))).doubleValue();
    }

    /** the amount is added to the key's */
    protected void add(String key, double amount) {
        Double sum = (Double) amounts.get(key);
        // A key becomes a row only the first time; add("IBM", 100) then add("IBM", -40) give one
        // row of 60.
        if (sum == null) {
            keys.add(key);
        }
        amounts.put(key, Double.valueOf(sum == null ? amount : sum.doubleValue() + amount));
    }
}
