package trader.alert.table.orders;

import jtable.basic.TableView;

import scanner.ScannerTableView;

/** What the tables of orders share in how they show the order rows. */
public final class OrderTableUtil {
	private OrderTableUtil() {
	}

	/** The scanner's compact rows show the order buttons' labels abbreviated; the pages show them whole. */
	public static boolean isAbbreviated(TableView tv) {
		// Subclasses of ScannerTableView count as abbreviated too.
		return tv instanceof ScannerTableView;
	}
}
