package jalrorio;

/**
 * Where a combo's definition comes from; keys of combos of different origins differ.
 */
public enum ComboOrigin {
    /** a combo put together from its legs' definitions */
    DEFAULT(0);

    /**
     * The number getId gives; each origin needs its own for keys to differ.
     */
    private final int m_id;

    ComboOrigin(int id) {
        m_id = id;
    }

    public int getId() {
        return m_id;
    }
}
