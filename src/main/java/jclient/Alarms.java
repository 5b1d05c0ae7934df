package jclient;

import java.io.Serializable;

/**
 * One alarm the user set on a contract: the symbol, the condition text and whether it is active.
 * Alarms are written one object after another to the alarms file.
 */
public class Alarms implements Serializable {
    /**
     * Kept fixed so that alarms written earlier still read after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private final String m_symbol;
    private final String m_condition;
    /**
     * A new alarm starts active.
     */
    private boolean m_active = true;

    public Alarms(String symbol, String condition) {
        m_symbol = symbol;
        m_condition = condition;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String getCondition() {
        return m_condition;
    }

    public boolean isActive() {
        return m_active;
    }

    public void setActive(boolean active) {
        m_active = active;
    }
}
