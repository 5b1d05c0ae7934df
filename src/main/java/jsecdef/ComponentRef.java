package jsecdef;

import java.io.Serializable;

/**
 * A contract a definition is made of, by its contract id.
 */
public class ComponentRef implements Serializable {
    private final int m_conid;

    public ComponentRef(int conid) {
        // Only the contract id is kept, fixed at construction.
        m_conid = conid;
    }

    public int getConid() {
        return m_conid;
    }
}
