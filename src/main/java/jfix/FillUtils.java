package jfix;

import java.util.ArrayList;
import java.util.List;

import jclient.Cell;
import jclient.Instrument2;
import jclient.Row;

import talrenex.FillMessage;

/**
 * The fills of orders.
 */
public class FillUtils {

	private FillUtils() {
	}

	/**
	 * The fills of the order the instrument's row stands for: its contract and the size filled once
	 * it has filled; none for a row that is no order or has not filled.
	 */
	public static List getFills(Instrument2 order) {
		List fills = new ArrayList();
		Row row = order.getRow();
		// Only a Cell carries a filled size; zero leaves the list empty.
		if (row instanceof Cell && ((Cell) row).getFilledQuantity() != 0) {
			// abs makes the size positive: a filled size of -100 gives a fill of 100.
			fills.add(new FillMessage(order.getConid(), Math.abs(((Cell) row).getFilledQuantity())));
		}
		return fills;
	}
}
