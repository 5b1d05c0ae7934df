package jcolumn;

import java.text.DecimalFormat;

import jutils.DataSource;

/**
 * Supplies the generic tick types a column reads.
 */
public interface TickerSource {


    /** shared price format */
    public static DecimalFormat priceFormat = new DecimalFormat("###,##0.0000");

    public static DataSource source = DataSource.DEFAULT;

    /**
     * @return the GenericTicks of this source
     */
    generictick.GenericTickType[] getTickers();

}
