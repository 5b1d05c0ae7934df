package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A fundamentals report the service is asked for: its code in the request, the name its debug dump
 * is stored under, and the slot of the company's holder that keeps its XML and parsed content.
 */
public final class FundamentalsType implements FundamentalsKey, FundamentalsValue {

	/**
	 * Has no initializer. One placed after the constants would reset it to 0 after they took their
	 * ids: ROOT 0, PRIMARY_PARENT 1, SECONDARY_PARENT 2, SNAPSHOT 3 … DATED 8.
	 */
	private static int nextId;

	/** The key of the page shown; its values are the page types, and a page type's parent is its group */
	public static final FundamentalsType ROOT = new FundamentalsType(-1, "root", null);
	/** The group of the company reports; the entitlement to its first report opens the pages */
	public static final FundamentalsType PRIMARY_PARENT = new FundamentalsType(-1, "company", ROOT);
	/** The group of the reports of the company's events */
	public static final FundamentalsType SECONDARY_PARENT = new FundamentalsType(-1, "calendar", ROOT);

	/**
	 * The slot picks the holder's field in storeXml, valueIn and textIn. Slot 4 and every other
	 * value, the groups' -1 included, fall to the events field.
	 */
	public static final FundamentalsType SNAPSHOT = new FundamentalsType(0, "snapshot", PRIMARY_PARENT);
	public static final FundamentalsType FUNDAMENTALS = new FundamentalsType(1, "fundamentals", PRIMARY_PARENT);
	public static final FundamentalsType CONSENSUS = new FundamentalsType(2, "consensus", PRIMARY_PARENT);
	public static final FundamentalsType RATIOS = new FundamentalsType(3, "ratios", PRIMARY_PARENT);
	public static final FundamentalsType EVENTS = new FundamentalsType(4, "events", SECONDARY_PARENT);
	/** The page of a report chosen by its date */
	public static final FundamentalsType DATED = new FundamentalsType(4, "dated", SECONDARY_PARENT);

	/** The report asked for when a request names none: the company overview */
	public static final FundamentalsType DEFAULT = SNAPSHOT;
	/** The full report of the financial statements */
	public static final FundamentalsType REPORT = FUNDAMENTALS;

	private final int slot;
	private final String code;
	private final int id;
	private final FundamentalsType parent;
	/**
	 * Children keep construction order; getValues and getDefault depend on it.
	 */
	private final List children = new ArrayList();

	private FundamentalsType(int slot, String code, FundamentalsType parent) {
		this.slot = slot;
		this.code = code;
		this.parent = parent;
		id = nextId++;
		if (parent != null) {
			// The constants' textual order above sets each group's child order.
			parent.children.add(this);
		}
	}

	public int getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	/** The group the type belongs to; null for ROOT */
	public FundamentalsType getParent() {
		return parent;
	}

	/** The types under this one, each a key of its own */
	public FundamentalsKey[] getChildren() {
		// A new array each call; changing it does not touch the children.
		return (FundamentalsKey[]) children.toArray(new FundamentalsKey[children.size()]);
	}

	public FundamentalsValue[] getValues() {
		return (FundamentalsValue[]) children.toArray(new FundamentalsValue[children.size()]);
	}

	/** The first page under this type; null for a page */
	public FundamentalsValue getDefault() {
		if (children.isEmpty()) {
			return null;
		}
		final FundamentalsType first = (FundamentalsType) children.get(0);
		// Descends first children until a leaf. ROOT gives PRIMARY_PARENT, then SNAPSHOT;
		// PRIMARY_PARENT gives SNAPSHOT.
		return first.children.isEmpty() ? first : first.getDefault();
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
