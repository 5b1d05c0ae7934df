package portfolio.model;


/**
 * One account's rows against its model: each contract (and the cash) with the value the model holds and
 * the value the account holds. allocate spreads an amount to invest over the rows so that the account
 * ends up holding the model's mix; amountAt then gives the value to order for each row.
 */
class AllocationTable {
    private final Object[] keys;
    private final String[] names;
    private final double[] modelAmounts;
    private final double[] accountAmounts;
    private final double[] orderAmounts;
    private final boolean[] cash;
    private int rows;
    private double base;

    /**
     * Size is the capacity; a row index at or past it throws ArrayIndexOutOfBoundsException.
     */
    AllocationTable(int size) {
        keys = new Object[size];
        names = new String[size];
        modelAmounts = new double[size];
        accountAmounts = new double[size];
        orderAmounts = new double[size];
        cash = new boolean[size];
    }

    void addRow(int row, Object key, String name, double modelAmount, double accountAmount) {
        keys[row] = key;
        names[row] = name;
        modelAmounts[row] = modelAmount;
        accountAmounts[row] = accountAmount;
        // Rows counts up to the highest index added; rows skipped in between keep a null key and
        // zero amounts.
        rows = Math.max(rows, row + 1);
    }

    void addCashRow(int row, String name, String currency, double modelAmount, double accountAmount) {
        addRow(row, currency, name, modelAmount, accountAmount);
        cash[row] = true;
    }

    /** the account's value over all rows, cash included */
    double total() {
        double total = 0;
        for (int i = 0; i < rows; i++) {
            total += accountAmounts[i];
        }
        return total;
    }

    private double modelTotal() {
        double total = 0;
        for (int i = 0; i < rows; i++) {
            total += modelAmounts[i];
        }
        return total;
    }

    /**
     * Each row's target is its share of the model's value applied to the account's value after the
     * investment; the order amount is the target less what the account holds. With an empty model the
     * account's own mix is kept.
     */
    void allocate(double investAmount) {
        double modelTotal = modelTotal();
        double accountTotal = total();
        double after = accountTotal + investAmount;
        // A model total under 0.01 in size counts as empty, and the account's own mix is used
        // instead.
        boolean useModel = Math.abs(modelTotal) >= 0.01;
        base = useModel ? modelTotal : accountTotal;
        for (int i = 0; i < rows; i++) {
            double share;
            if (useModel) {
                share = modelAmounts[i] / modelTotal;
            } else {
                // An account total near zero gives every share 0, so each row's order is minus
                // what it holds.
                share = Math.abs(accountTotal) < 0.01 ? 0 : accountAmounts[i] / accountTotal;
            }
            // Cash rows never get an order. E.g. model 60 and 40, account 50 and 50, invest 100:
            // after is 200, orders 120-50=70 and 80-50=30.
            orderAmounts[i] = cash[i] ? 0 : share * after - accountAmounts[i];
        }
    }

    /** the value the shares of the allocation are taken of: the model's total value */
    double base() {
        // Set by allocate: the model total, or the account total when the model is empty; 0 before
        // any allocate.
        return base;
    }

    double amountAt(int row) {
        return orderAmounts[row];
    }

    Object keyAt(int row) {
        return keys[row];
    }

    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            text.append(String.format("%-30.30s model %12.2f account %12.2f order %12.2f%n", names[i],
                    modelAmounts[i], accountAmounts[i], orderAmounts[i]));
        }
        return text.toString();
    }
}
