package jcolumn;

import java.awt.Color;

import javax.swing.JComponent;

import jclient.Instrument2;

/**
 * The colour marks of instruments in tables: calls and puts each have their colour, other
 * instruments none.
 */
public class InstrumentColors {
    public static final Color CALL = new Color(0, 150, 0);
    public static final Color PUT = new Color(190, 0, 0);

    /** Colours the mark after the instrument: a call, a put, or the mark's parent's colour for others. */
    public static void apply(JComponent marker, Instrument2 instrument) {
        // A null instrument counts as neither call nor put.
        char right = instrument == null ? 0 : instrument.getSecDef().getRight();
        if (right == 'C') {
            marker.setBackground(CALL);
        } else if (right == 'P') {
            marker.setBackground(PUT);
        } else if (marker.getParent() != null) {
            marker.setBackground(marker.getParent().getBackground());
        }
    }
}
