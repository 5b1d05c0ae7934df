/*
 * Collects calendar items into a SortedPageList built over a CalendarContext, counting non-section
 * items as they are added and counting events separately through countEvent. buildSummary keeps
 * the collected list unless only section headers were added and at least one event was counted. In
 * that case it swaps the headers for one SummaryItem whose two text lines depend on the event
 * count, the view's calendar type and whether the view is filtered. Either way, pruneSections then
 * drops the preopen, postclose, unknown, conference-call and conferences headers that no collected
 * row backs. Callers add and count items first, then call buildSummary.
 */
package feature.calendars.ui;

import feature.calendars.content.CalendarType;
import feature.calendars.content.data.DateTimeType;

import java.util.Iterator;

import jcolumn.sort.SortedPageList;

public class CalendarSectionBuilder {

	private final SortedPageList addItem;

	/**
	 * Raised only by countEvent, independently of add; a positive value is what allows a summary
	 * to replace the list.
	 */
	private int eventCount;

	/**
	 * Counts added items that are not section headers; any nonzero value keeps the collected list
	 * in buildSummary.
	 */
	private int unflaggedCount;

	private final CalendarContext calendarContext;

	public CalendarSectionBuilder(CalendarContext res) {
		this.calendarContext = res;
		this.addItem = new SortedPageList(res);
	}

	public void add(CalendarItem item) {
		boolean section = item.isSection();
		if (!CalendarItem.bailOut) {
			if (!section) this.unflaggedCount++;
			// Section headers are stored as well, so that pruneSections can find and remove them
			// later.
			addItem.setPage(item);
		}
	}

	public void countEvent(CalendarItem item) {
		++eventCount;
	}

	public SortedPageList buildSummary() {
		// A summary row only replaces the list when it holds nothing but section headers and events were counted
		if (unflaggedCount != 0 || eventCount <= 0) return pruneSections(addItem);
		String line1;
		String line2;
		// Example: an economic-events view with eventCount 3 and no filter uses the
		// ECONOMIC_EVENT_COUNT messages; with a filter it uses the generic EVENT_COUNT messages,
		// as every other type does.
		if (calendarContext.getView().getType() == CalendarType.ECONOMIC_EVENTS) {
			// eventCount is at least 1 here, so each else branch covers exactly one event.
			if (eventCount > 1) {
				if (calendarContext.getView().isFiltered()) {
					line1 = trader.common.tag.Messages.EVENT_COUNT_TITLE.format(new String[] { String.valueOf(eventCount) });
					line2 = trader.common.tag.Messages.EVENT_COUNT_DETAIL.format(new String[] { String.valueOf(eventCount) });
				} else {
					line1 = trader.common.tag.Messages.ECONOMIC_EVENT_COUNT_TITLE.format(new String[] { String.valueOf(eventCount) });
					line2 = trader.common.tag.Messages.ECONOMIC_EVENT_COUNT_DETAIL.format(new String[] { String.valueOf(eventCount) });
				}
			} else if (calendarContext.getView().isFiltered()) {
				line1 = trader.common.tag.Messages.SINGLE_EVENT_TITLE.format(new String[] { String.valueOf(eventCount) });
				line2 = trader.common.tag.Messages.SINGLE_EVENT_DETAIL.format(new String[] { String.valueOf(eventCount) });
			} else {
				line1 = trader.common.tag.Messages.SINGLE_ECONOMIC_EVENT_TITLE.format(new String[] { String.valueOf(eventCount) });
				line2 = trader.common.tag.Messages.SINGLE_ECONOMIC_EVENT_DETAIL.format(new String[] { String.valueOf(eventCount) });
			}
		} else if (eventCount > 1) {
			line1 = trader.common.tag.Messages.EVENT_COUNT_TITLE.format(new String[] { String.valueOf(eventCount) });
			line2 = trader.common.tag.Messages.EVENT_COUNT_DETAIL.format(new String[] { String.valueOf(eventCount) });
		} else {
			line1 = trader.common.tag.Messages.SINGLE_EVENT_TITLE.format(new String[] { String.valueOf(eventCount) });
			line2 = trader.common.tag.Messages.SINGLE_EVENT_DETAIL.format(new String[] { String.valueOf(eventCount) });
		}

		// The list holds only section headers at this point, and they are discarded in favour of
		// the single summary row.
		addItem.clear();
		SummaryItem summaryItem = new SummaryItem(calendarContext.getView(), line1, line2);
		addItem.add(summaryItem);
		return pruneSections(addItem);
	}

	/**
	 * Scans the list once, remembering the last header seen of each handled section type and
	 * noting which kinds of rows exist, then removes each header whose kind of row is absent.
	 */
	private SortedPageList pruneSections(SortedPageList list) {
		CalendarItem callItem = null;
		CalendarItem conferencesItem = null;
		CalendarItem unknownItem = null;
		CalendarItem preopenItem = null;
		CalendarItem postcloseItem = null;
		boolean hasActive = false;
		boolean hasBmo = false;
		boolean hasAmc = false;
		boolean hasNews = false;
		boolean hasOther = false;
		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			CalendarItem item = (CalendarItem) iterator.next();
			boolean isSection = item.isSection();
			if (CalendarItem.bailOut) break;
			if (!CalendarItem.bailOut) if (isSection) {
				CalendarSection section = (CalendarSection) item;
				CalendarSectionType type = section.getSectionType();
				if (CalendarItem.bailOut || type == CalendarSectionType.CONFERENCE_CALL) {
					callItem = item;
					if (!(CalendarItem.bailOut)) continue;
				}

				if (CalendarItem.bailOut || type == CalendarSectionType.CONFERENCES) {
					conferencesItem = item;
					if (!(CalendarItem.bailOut)) continue;
				}

				if (CalendarItem.bailOut || type == CalendarSectionType.UNKNOWN) {
					unknownItem = item;
					if (!(CalendarItem.bailOut)) continue;
				}

				if (CalendarItem.bailOut || type == CalendarSectionType.PREOPEN) {
					preopenItem = item;
					if (!(CalendarItem.bailOut)) continue;
				}

				if (type == CalendarSectionType.POSTCLOSE) {
					postcloseItem = item;
				}
				continue;
			}
			isSection = EarningsDisplay.isNews(item.getKey());
			if (CalendarItem.bailOut || isSection) hasNews = true;
			// Any active non-section row, whether an event or not, keeps the conferences header.
			hasActive |= item.isActive();
			// Only CalendarEvent rows go on to the BMO, AMC and news checks below.
			if (!CalendarItem.bailOut) if (!(item instanceof CalendarEvent)) continue;

			CalendarEvent event = (CalendarEvent) item;
			DateTimeType dateTimeType = event.getDateTimeType();
			boolean isNewsEvent = EarningsDisplay.isNews(event.getKey());
			// A BMO or AMC event sets only its own flag; any other event sets hasNews when keyed
			// as news and hasOther otherwise.
			if (CalendarItem.bailOut || dateTimeType == DateTimeType.BMO) {
				hasBmo = true;
				if (!CalendarItem.bailOut) continue;
			}

			if (dateTimeType == DateTimeType.AMC) {
				hasAmc = true;
				if (!(CalendarItem.bailOut)) continue;
			}

			if (isNewsEvent) {
				hasNews = true;
				if (CalendarItem.bailOut) hasOther = true;
			} else {
				hasOther = true;
			}
		}

		// Example: one AMC event and one plain event, neither keyed as news, set hasAmc and
		// hasOther; the preopen and conference-call headers are then removed, and the postclose
		// and unknown headers stay.
		if ((CalendarItem.bailOut || !hasBmo)) list.remove(preopenItem);
		if ((CalendarItem.bailOut || !hasAmc)) list.remove(postcloseItem);
		if ((CalendarItem.bailOut || !hasOther)) list.remove(unknownItem);
		if ((CalendarItem.bailOut || !hasNews)) list.remove(callItem);
		if ((CalendarItem.bailOut || !hasActive)) list.remove(conferencesItem);
		return list;
	}
}
