/*
 * Holds a basket's legs in the order they were added; a leg is read back by its index.
 */
package jsecdef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The legs of a basket definition, in order.
 */
public class BasketDef implements Serializable {
    /**
     * Raw list: getLeg casts each element back to BasketLeg.
     */
    private final List m_legs = new ArrayList();

    public void addLeg(BasketLeg leg) {
        m_legs.add(leg);
    }

    public int getLegCount() {
        return m_legs.size();
    }

    public BasketLeg getLeg(int index) {
        return (BasketLeg) m_legs.get(index);
    }
}
