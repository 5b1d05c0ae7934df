package scanner;

/**
 * One leg of a scanned combo contract: the leg's contract id and its ratio.
 */
public class Leg {
    private final int m_conid;
    private final int m_ratio;

    public Leg( int conid, int ratio ) {
        m_conid = conid;
        m_ratio = ratio;
    }

    public int getConid() {
        return m_conid;
    }

    public int getRatio() {
        return m_ratio;
    }

    @Override
    public String toString() {
        // This uses LegList's field separator, so LegList.toString gives text its constructor
        // reads back. For example, contract 265 with ratio 2 prints "265,2".
        return m_conid + LegList.FIELD_SEPARATOR + m_ratio;
    }

    /** the leg as a chooser lists it: its ratio and contract id */
    public String label() {
        // Unlike toString, the ratio comes first: "2 x 265". This text is not in the parse format.
        return m_ratio + " x " + m_conid;
    }
}
