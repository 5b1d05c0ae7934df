package jsecdef;

import java.io.Serializable;

/**
 * One security definition the server returned: the symbol and its security type code.
 */
public class SecDef implements Serializable {
    private final String m_symbol;
    private final int m_type;

    public SecDef(String symbol, int type) {
        m_symbol = symbol;
        m_type = type;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public int getType() {
        return m_type;
    }

    @Override
    public String toString() {
        return m_symbol;
    }
}
