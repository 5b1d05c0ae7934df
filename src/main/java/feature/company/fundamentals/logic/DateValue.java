package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.FundamentalsDate;
import feature.company.fundamentals.types.FundamentalsKey;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.FundamentalsValue;

import jclient.Instrument2;

/**
 * The date chosen on a dated page, for the quote it was chosen for; kept in the state under KEY.
 */
public class DateValue implements FundamentalsValue {
	/**
	 * The key of the chosen date: no fixed values and none to start with. It updates under the id of
	 * the dated page, which shows it.
	 */
	public static final FundamentalsKey KEY = new FundamentalsKey() {
		// Shares the dated page's id, so a change of date updates that page.
		public int getId() {
			return FundamentalsType.DATED.getId();
		}

		public FundamentalsValue[] getValues() {
			// A new empty array each call: the date has no fixed choices.
			return new FundamentalsValue[0];
		}

		public FundamentalsValue getDefault() {
			return null;
		}
	};

	private final FundamentalsDate date;
	private final Instrument2 quote;

	public DateValue(FundamentalsDate date, Instrument2 quote) {
		this.date = date;
		this.quote = quote;
	}

	public FundamentalsKey getKey() {
		return KEY;
	}

	public FundamentalsDate getDate() {
		return date;
	}

	public String getCode() {
		return date.getDate();
	}

	public boolean equals(Object o) {
		// The quote is compared by identity, so the same date chosen for a different quote object
		// is a different value.
		return o instanceof DateValue && ((DateValue) o).date.equals(date) && ((DateValue) o).quote == quote;
	}

	public int hashCode() {
		// Hashes the date alone, which agrees with equals because equal values have equal dates.
		return date.hashCode();
	}

	public String toString() {
		return date.getDate();
	}
}
