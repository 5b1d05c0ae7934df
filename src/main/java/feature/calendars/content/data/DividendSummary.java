package feature.calendars.content.data;

/**
 * What the calendar knows of a dividend before its details are announced: its dates and a short
 * description.
 */
public class DividendSummary {

	/**
	 * Each date is wrapped, and a wrapper may hold a null date when none was given.
	 */
	private final DividendDate declarationDate;
	private final DividendDate recordDate;
	private final DividendDate paymentDate;
	private final ExpiryGroup expiryGroup;
	private final String description;

	/**
	 * All fields are final, so a changed dividend needs a new summary.
	 */
	public DividendSummary(DividendDate declarationDate, DividendDate recordDate, DividendDate paymentDate,
			ExpiryGroup expiryGroup, String description) {
		this.declarationDate = declarationDate;
		this.recordDate = recordDate;
		this.paymentDate = paymentDate;
		this.expiryGroup = expiryGroup;
		this.description = description;
	}

	public DividendDate getDeclarationDate() {
		return declarationDate;
	}

	public DividendDate getRecordDate() {
		return recordDate;
	}

	public DividendDate getPaymentDate() {
		return paymentDate;
	}

	/** The ex-distribution date, or null when not yet known. */
	public ExpiryGroup getExpiryGroup() {
		return expiryGroup;
	}

	public String getDescription() {
		return description;
	}
}
