package jfix;

/**
 * A combo as a request names it: its legs text (legs separated by ";", each "conid,ratio"), the
 * cash and profit it carries, the SPX price of its underlying and the factor its leg ratios were
 * divided by.
 */
public class ComboDefinition implements ScaledCombo {
    /**
     * Not final because scale replaces it; cash, profit and the SPX price never change.
     */
    private String m_legs;
    private final double m_cash;
    private final double m_profit;
    private final double m_underlyingSpxPrice;
    private double m_factor;

    public ComboDefinition(String legs, double cash, double profit, double underlyingSpxPrice, double factor) {
        m_legs = legs;
        m_cash = cash;
        m_profit = profit;
        m_underlyingSpxPrice = underlyingSpxPrice;
        m_factor = factor;
    }

    public double getCash() {
        return m_cash;
    }

    public double getProfit() {
        return m_profit;
    }

    public double getUnderlyingSpxPrice() {
        return m_underlyingSpxPrice;
    }

    public double getFactor() {
        return m_factor;
    }

    /** Replaces the legs by ones whose ratios were divided by the divisor; the factor keeps it. */
    public void scale(String legs, int divisor) {
        m_legs = legs;
        // Divisors multiply across calls, e.g. a factor of 1 scaled by 2 and then 3 becomes 6.
        m_factor *= divisor;
    }

    /** the legs text */
    @Override
    public String toString() {
        return m_legs;
    }
}
