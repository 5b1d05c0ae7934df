package belvalio;

/**
 * The dynamic underlying of a combo or option key, as the contract reply carries it: the
 * underlying's contract id, its stock reference price and the strike. Keys holding equal infos
 * are equal.
 */
public class DNUnderlyingInfo {
    private int m_conId;
    private double m_stockRefPrice;
    private double m_strikePrice;

    public int getConId() {
        return m_conId;
    }

    public void setConId(int conId) {
        m_conId = conId;
    }

    /** how many of the underlying one combo holds against its legs; negative when it is sold */
    private double m_ratio;

    public double getRatio() {
        return m_ratio;
    }

    public void setRatio(double ratio) {
        m_ratio = ratio;
    }

    public void setStockRefPrice(double stockRefPrice) {
        m_stockRefPrice = stockRefPrice;
    }

    public void setStrikePrice(double strikePrice) {
        m_strikePrice = strikePrice;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DNUnderlyingInfo)) {
            return false;
        }
        DNUnderlyingInfo other = (DNUnderlyingInfo) obj;
        return m_conId == other.m_conId && m_stockRefPrice == other.m_stockRefPrice
                && m_strikePrice == other.m_strikePrice;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * m_conId + Double.hashCode(m_stockRefPrice)) + Double.hashCode(m_strikePrice);
    }

    @Override
    public String toString() {
        return "/" + m_conId + "/" + m_stockRefPrice + "/" + m_strikePrice;
    }
}
