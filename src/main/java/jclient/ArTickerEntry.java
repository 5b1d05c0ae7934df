package jclient;

import java.util.ArrayList;

/**
 * The rows of a ticker column, in display order.
 */
public class ArTickerEntry extends ArrayList<TickerEntry> {
}
