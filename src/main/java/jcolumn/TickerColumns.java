/*
 * Holds one shared catalogue of ticker columns, created by the first call to initialize,
 * getCatalog or register. All three synchronize on the class, so only one thread at a time fills
 * or reads the catalogue. register keeps the first column seen for each id and silently ignores
 * later columns with the same id.
 */
package jcolumn;

/**
 * Columns of ticker pages. The catalogue of all ticker columns is built once, off the event
 * thread, while the program starts.
 */
public class TickerColumns extends Columns {
	private static TickerColumns catalog;

	public static synchronized void initialize() {
		if (catalog == null) {
			// The catalogue is assigned before any column is registered. Each register call goes
			// back through getCatalog and initialize, which hold the class lock reentrantly and
			// see catalog already set, so they return at once instead of recursing.
			catalog = new TickerColumns();
			register(new DescriptionColumn());
			register(new SymbolColumn());
			register(new BidPriceColumn());
			register(new AskPriceColumn());
			register(new LastPriceColumn());
			register(ChangeColumn.create(false));
			register(ChangeColumn.create(true));
			register(new DoubleSourceVolumeColumn());
			register(new YieldBidColumn());
			register(new YieldAskColumn());
			register(new YieldLastColumn());
			register(new SubmitterColumn());
			register(new AdditionalParametersColumn());
			register(new StatusColumn());
			register(new TransOrderColumn());
			register(StandardColumns.OPEN);
			register(StandardColumns.HIGH);
			register(StandardColumns.LOW);
			register(new ShortableColumn());
			register(new BorrowSizeColumn());
			register(new AutoExpireColumn());
			register(new TransmittedQuantityColumn());
			register(new TotalQuantityColumn());
			register(new UserDefinedPercentageColumn());
			// the scale order columns: their attributes carry no FIX tag, so the catalogue gives them ids
			registerWithId(new jcolumn.scale.ScaleInitComponentSizeColumn(), SCALE_INIT_COMPONENT_SIZE);
			registerWithId(new jcolumn.scale.ScaleSubsequentComponentSizeColumn(), SCALE_SUBSEQUENT_COMPONENT_SIZE);
			registerWithId(new jcolumn.scale.ScaleIncrementColumn(), SCALE_INCREMENT);
			registerWithId(new jcolumn.scale.ScaleProfitOffsetColumn(), SCALE_PROFIT_OFFSET);
			register(new StopPriceColumn());
			register(new UnderlyingPriceColumn());
			register(new ActionColumn());
			register(new CancelOrderColumn());
			register(new StockPositionColumn());
			register(new TriggerMethodColumn());
			register(new OrderDestColumn());
			register(new TIFColumn());
			register(new TrailingKeyColumn());
			register(new SettlingFirmColumn());
			register(new CustomerAccountColumn());
			register(new AccountColumn());
			register(new UserNameColumn());
			register(new ChameleonAllocationColumn());
			register(new UnrPnLColumn());
			register(new UnderlyingOptionImpliedVolatilityColumn());
			// the unrealized P&L as a percent beside the amount (UnrPnLColumn)
			UnrPnLColumn percent = new jcolumn.summary.UnrealPnLColumn();
			// Percentage mode is set before registering, so the catalogue holds this column object
			// already in that mode.
			percent.setPercentageMode();
			register(percent);
			// the company calendar columns (ColumnIds.WSH)
			register(new jcolumn.company.UpcomingEventColumn());
			register(new jcolumn.company.UpcomingEventDateColumn());
			register(new jcolumn.company.UpcomingEarningsColumn());
			register(new jcolumn.company.UpcomingAnalystMeetingColumn());
			register(new jcolumn.company.UpcomingMiscEventColumn());
			register(new jcolumn.company.RecentEarningsColumn());
			register(new jcolumn.company.RecentAnalystMeetingColumn());
			register(new jcolumn.company.RecentMiscEventColumn());
		}
	}

	public static final int SCALE_INIT_COMPONENT_SIZE = 3380;
	public static final int SCALE_SUBSEQUENT_COMPONENT_SIZE = 3381;
	public static final int SCALE_INCREMENT = 3382;
	public static final int SCALE_PROFIT_OFFSET = 3383;

	/**
	 * The id is set before registering because register checks for duplicates by id. If a column
	 * is already in the catalogue under this id, the new one is dropped.
	 */
	private static void registerWithId(Column column, int id) {
		column.setId(id);
		register(column);
	}

	public static TickerColumns getCatalog() {
		// Goes through initialize on every call, so a caller that comes before the startup code
		// still gets a filled catalogue. Each call takes the class lock.
		initialize();
		return catalog;
	}

	/** Adds the column to the catalogue unless a column with its id is there. */
	public static synchronized void register(Column column) {
		TickerColumns all = getCatalog();
		// A duplicate id is ignored, so the first column registered under an id wins. The order of
		// the calls in initialize therefore decides which column stays.
		if (all.getColumn(column.getId()) == null) {
			all.add(column);
		}
	}
}
