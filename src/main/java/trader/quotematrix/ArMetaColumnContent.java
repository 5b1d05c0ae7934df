package trader.quotematrix;

import java.util.ArrayList;

import jclient.ArTickerEntry;

/**
 * The saved rows of each column of a quote matrix, in column order.
 */
public class ArMetaColumnContent extends ArrayList<ArTickerEntry> {
    /**
     * A fixed serial version keeps the class id of serialized lists stable.
     */
    private static final long serialVersionUID = 1L;
}
