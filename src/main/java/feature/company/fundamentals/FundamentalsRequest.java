/*
 * Describes one fundamentals request for a company, either for a single report type or for a named
 * group, and builds the outgoing query and its cancel query from it. Equality and hashing use the
 * company id, section type and group name. The request id is built lazily and cached, so the query
 * and the cancel query can share it.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.RequestId;

import jfix.Contract2;

import rallero.HmdsRequestType;
import rallero.paced.PacedRequest;

import jutils.Log;

public class FundamentalsRequest implements PacedRequest {
	private static final String COMPANY_SUFFIX = " COMPANY_FUNDAMENTALS";
	private static final String YES_VALUE = "yes";
	private static final String RSE_VALUE = "rse";
	private static final String FUNDAMENTALS_LABEL = "Fundamentals";
	public static final String CALENDARS_LABEL = "Calendars";
	/**
	 * Shared by all instances and bumped once per instance, when its id is first built, giving
	 * labels such as Fundamentals1 and then Calendars2.
	 */
	private static int requestCounter = 0;
	private final int companyId;
	private final FundamentalsType sectionType;
	private RequestId requestInfoCache;
	private final String groupName;
	private final boolean grouped;

	public int getCompanyId() {
		return companyId;
	}

	public FundamentalsType getSectionType() {
		return sectionType;
	}

	public boolean isGrouped() {
		return grouped;
	}

	public FundamentalsRequest(final String companyIdText, final FundamentalsType sectionType) {
		// Integer.parseInt throws NumberFormatException when the text is not a decimal integer.
		this(Integer.parseInt(companyIdText), sectionType);
	}

	public FundamentalsRequest(final int companyId, final String groupName) {
		this.companyId = companyId;
		this.groupName = groupName;
		// Grouped requests all carry DEFAULT, so two grouped requests for one company differ in
		// equals only by group name.
		sectionType = FundamentalsType.DEFAULT;
		grouped = true;
	}

	public FundamentalsRequest(final int companyId, final FundamentalsType sectionType) {
		this.companyId = companyId;
		this.sectionType = sectionType;
		grouped = false;
		groupName = null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + companyId;
		result = prime * result + (sectionType == null ? 0 : sectionType.hashCode());
		result = prime * result + (groupName == null ? 0 : groupName.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		final FundamentalsRequest another = (FundamentalsRequest) object;
		if (companyId != another.companyId) {
			return false;
		}
		if (sectionType != another.sectionType) {
			return false;
		}
		final boolean ret = Log.areEqual(groupName, another.groupName);
		return ret;
	}

	public PacedRequest copy() {
		// The copy starts with no cached id, so it receives a new counter value when its query is
		// built.
		return grouped ? new FundamentalsRequest(companyId, groupName) : new FundamentalsRequest(companyId, sectionType);
	}

	public Query buildQuery() {
		final FundamentalsQuery query = new FundamentalsQuery();
		// Concatenating with an empty string renders the id as decimal text, e.g. 42 becomes "42".
		query.setCompanyId(companyId + "");
		query.setCurrency("USD");
		query.setSecType(Contract2.STOCK);
		query.setProvider("RTRSFND");
		// Grouped requests send the group name as the report type, together with the storage
		// directory and refresh flag; single-type requests take the report type from their section
		// type.
		if (grouped) {
			query.setReportType(groupName);
			query.setStorageDir(RSE_VALUE);
			query.setRefresh(YES_VALUE);
		} else {
			query.setReportType(getSectionType().getReportType());
		}
		query.setRequestId(requestInfo().toString());
		return query;
	}

	private RequestId requestInfo() {
		if (requestInfoCache == null) {
			requestCounter++;
			// Example: a grouped request for group G and company 42 that bumps the counter to 3
			// gets "Calendars3" and "G-42"; an ungrouped one gets "Fundamentals3" and the suffix
			// with its leading space.
			requestInfoCache = new RequestId((grouped ? CALENDARS_LABEL : FUNDAMENTALS_LABEL) + requestCounter, (grouped ? (groupName + "-" + companyId) : COMPANY_SUFFIX), 0);
		}
		return requestInfoCache;
	}

	public CancelQuery buildCancelQuery() {
		// Reuses the cached id, so after buildQuery the cancel names the same request; called
		// first, it creates the id itself.
		return new CancelQuery(requestInfo().toString(), HmdsRequestType.FUNDAMENTALS_CANCEL);
	}
}
