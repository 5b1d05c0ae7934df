package trader.common;

import java.util.ArrayList;

import jclient.Instrument2;

/**
 * The instruments of the selected rows of a quote table, in row order.
 */
@SuppressWarnings("serial")
public class RowList extends ArrayList<Instrument2> {
}
