package jsecdef;

import java.io.Serializable;

/**
 * One leg of a basket: its id in the basket, the definition of its contract (null while not
 * known), and whether the basket leaves it out.
 */
public class BasketLeg implements Serializable {
    private final int m_legId;
    private final SecDef m_secDef;
    private final boolean m_ignored;

    /**
     * secDef may be null while the contract is not known, so callers of getSecDef must check it.
     */
    public BasketLeg(int legId, SecDef secDef, boolean ignored) {
        m_legId = legId;
        m_secDef = secDef;
        m_ignored = ignored;
    }

    public int getLegId() {
        return m_legId;
    }

    public SecDef getSecDef() {
        return m_secDef;
    }

    /**
     * An ignored leg stays in the basket and keeps its id.
     */
    public boolean isIgnored() {
        return m_ignored;
    }
}
