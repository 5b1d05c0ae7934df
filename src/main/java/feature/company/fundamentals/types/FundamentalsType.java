package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsHolder;

/**
 * A fundamentals report the service is asked for: its code in the request, the name its debug dump
 * is stored under, and the slot of the company's holder that keeps its XML and parsed content.
 */
public final class FundamentalsType {

	public static final FundamentalsType SNAPSHOT = new FundamentalsType(0, "snapshot");
	public static final FundamentalsType FUNDAMENTALS = new FundamentalsType(1, "fundamentals");
	public static final FundamentalsType CONSENSUS = new FundamentalsType(2, "consensus");
	public static final FundamentalsType RATIOS = new FundamentalsType(3, "ratios");
	public static final FundamentalsType EVENTS = new FundamentalsType(4, "events");

	/** The report asked for when a request names none: the company overview */
	public static final FundamentalsType DEFAULT = SNAPSHOT;
	/** The full report of the financial statements */
	public static final FundamentalsType REPORT = FUNDAMENTALS;

	private final int slot;
	private final String code;

	private FundamentalsType(int slot, String code) {
		this.slot = slot;
		this.code = code;
	}

	/** The report type the query names. */
	public String getReportType() {
		return code;
	}

	public String getStorageName() {
		return code;
	}

	/** Keeps the report's XML in the holder; the holder parses it while listeners want it. */
	public void storeXml(FundamentalsHolder holder, String xml) {
		switch (slot) {
		case 0:
			holder.setSnapshotXml(xml);
			break;
		case 1:
			holder.setFundamentalsXml(xml);
			break;
		case 2:
			holder.setConsensusXml(xml);
			break;
		case 3:
			holder.setRatiosXml(xml);
			break;
		default:
			holder.setEventsXml(xml);
		}
	}

	/** The parsed report the holder keeps; null until it arrived and was parsed. */
	public Object valueIn(FundamentalsHolder holder) {
		switch (slot) {
		case 0:
			return holder.getSnapshot();
		case 1:
			return holder.getFundamentals();
		case 2:
			return holder.getConsensus();
		case 3:
			return holder.getRatios();
		default:
			return holder.getEvents();
		}
	}

	/** The report's XML as the holder keeps it. */
	public String textIn(FundamentalsHolder holder) {
		switch (slot) {
		case 0:
			return holder.getSnapshotXml();
		case 1:
			return holder.getFundamentalsXml();
		case 2:
			return holder.getConsensusXml();
		case 3:
			return holder.getRatiosXml();
		default:
			return holder.getEventsXml();
		}
	}

	public String toString() {
		return code;
	}
}
