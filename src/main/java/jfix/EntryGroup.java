/*
 * Groups ContractEntry objects under one symbol, keyed by that symbol upper-cased. Most groups are
 * decoded from one encoded tag string, with each entry's tags collected in a shared TagBuffer and
 * flushed into a new ContractEntry when the next tag 55 begins another entry. A tag 6455 count
 * after the first one nests entries: the entry buffered when the count applies owns a new group,
 * and the next entries fill it.
 */
package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jutils.Keyed;

public class EntryGroup extends FixComponent implements Keyed, jutils.Response {
	private String symbol;
	private List segments;

	public String getSymbol() {
		return symbol;
	}
	
	public int getSegmentCount() {
		return segments.size();
	}
	
	public boolean hasNoSegments() {
		return segments.isEmpty();
	}

	private EntryGroup() {
		segments = new ArrayList();
	}

	/** the group of the one entry */
	public EntryGroup(ContractEntry entry) {
		this();
		symbol = entry.getSymbol();
		segments.add(entry);
	}

	/**
	 * The first 55 names the group and is not buffered. Example: 55=X, 55=A, 6455=n, 6455=2, then
	 * entries B, C, D: A receives the nested group, B and C go into it, and D returns to the top
	 * level. If the string ends while the nested group is still filling, the last entry joins it.
	 */
	public EntryGroup(String encoded) {
		this();
		TagBuffer entryBuf = new TagBuffer();
		int segmentNum = 0;
		boolean finishSegment = false;
		EntryGroup currentGroup = null;
		int firstSegmentCount = -1;
		int segments = -1;
		
		for (StringTokenizer st = new StringTokenizer(encoded, delimiter); st.hasMoreElements();) {
			String kv = (String) st.nextElement();

			int i = kv.indexOf('=');

			if (i > 0) {
				String key = kv.substring(0, i);
				int tag = Integer.parseInt(key);
				String value = kv.substring(i + 1);
				if (tag == 55 && symbol == null) {
					symbol = value;
					continue;
				}
					
				if (tag == 6455) {
					// only counts after the first one open a nested group
					if (firstSegmentCount == -1)
						firstSegmentCount = Integer.parseInt(value);
					else 
						segments = Integer.parseInt(value);
					continue;
				}
				else if (ContractEntry.knownTags.contains(key)) {
					if (tag == 55) {
						if (finishSegment && currentGroup != null) {
							addSegment(entryBuf, null, currentGroup.segments);
							segmentNum++;
							if (segmentNum == segments) {
								segmentNum = 0;
								segments = 0;
								finishSegment = false;
							}
						} else if (segments <= 0) {
							addSegment(entryBuf, null, this.segments);
						} else {
							finishSegment = segments > 0;
							currentGroup = new EntryGroup();
							addSegment(entryBuf, currentGroup, this.segments);							
						}
					}
										
					entryBuf.add(tag, value);
				}
			}
		}
		if (finishSegment && currentGroup != null) {
			addSegment(entryBuf, null, currentGroup.segments);
		} else {
			this.addSegment(entryBuf, null, this.segments);
		} 
	}
	
	/**
	 * Skips an empty buffer, so a 55 with nothing buffered adds no entry; clearing after each
	 * flush keeps tags from leaking between entries.
	 */
	private void addSegment(TagBuffer entryBuf, EntryGroup segment, List segments) {
		if (entryBuf.size() > 0) {
			segments.add(new ContractEntry(entryBuf, segment));
			entryBuf.clear();
		}
	}

	/** a group without entries */
	public static final EntryGroup EMPTY = new EntryGroup();

	public ContractEntry[] children() {
		return getSegments();
	}

	public ContractEntry[] getEntries() {
		return getSegments();
	}

	public int size() {
		return getSegmentCount();
	}

	public String getName() {
		return getSymbol();
	}

	public ContractEntry[] getSegments() {
		return (ContractEntry[]) segments.toArray(new ContractEntry[segments.size()]);
	}

	@Override
	public Object getKey() {
		return ContractEntry.normalizeSymbol(getSymbol());
	}
}
