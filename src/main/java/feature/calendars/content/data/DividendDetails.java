package feature.calendars.content.data;

/**
 * An announced dividend: its summary's dates and description, plus the amount paid and that amount
 * annualized. Amounts may be null when not announced.
 */
public class DividendDetails extends DividendSummary {

	/**
	 * CalendarEntry.of always builds both amounts, with Double.MAX_VALUE for one not given and the
	 * same unit field for both.
	 */
	private final DividendAmount paymentAmount;
	private final DividendAmount annualizedAmount;

	public DividendDetails(DividendDate declarationDate, DividendDate recordDate, DividendDate paymentDate,
			ExpiryGroup expiryGroup, String description, DividendAmount paymentAmount, DividendAmount annualizedAmount) {
		super(declarationDate, recordDate, paymentDate, expiryGroup, description);
		this.paymentAmount = paymentAmount;
		this.annualizedAmount = annualizedAmount;
	}

	public DividendAmount getPaymentAmount() {
		return paymentAmount;
	}

	public DividendAmount getAnnualizedAmount() {
		return annualizedAmount;
	}
}
