package trader.common;

import java.util.ArrayList;

import jclient.Instrument2;

/**
 * The instruments a position brings with it (the legs of a combination), in the order they came.
 */
public class InstrumentList extends ArrayList<Instrument2> {
}
