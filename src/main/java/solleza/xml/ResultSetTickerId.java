package solleza.xml;

/**
 * The server's answer to a live query: the ticker id its updates will come under and the price
 * multiplier of the contract.
 */
public class ResultSetTickerId extends QueryResponse {
    private int m_tickerId;
    /**
     * 0 while never set, like m_tickerId.
     */
    private double m_multiplier;

    public int getTickerId() {
        return m_tickerId;
    }

    public double getMultiplier() {
        return m_multiplier;
    }
}
