package jcolumn;

import java.util.Comparator;
import java.util.List;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendPayment;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;

import jcolumn.sort.SortModel;

/**
 * A ticker column showing the next dividend of the row's instrument; the rows sort by its amount.
 */
public abstract class AbstractDividendColumn extends TickerColumn {

	protected AbstractDividendColumn(int id, int sortId, ColumnCategory... categories) {
		super(id, sortId, categories);
	}

	/** The next dividend of the row's instrument that has not gone ex; null for none. */
	static DividendPayment getPayment(Row row) {
		Instrument2 instrument = row == null ? null : row.getInstrument();
		if (instrument == null) {
			return null;
		}
		DerivedSchedule schedule = ClientContext.getInstance().getDividends().getSchedule(instrument);
		List<DividendPayment> payments = schedule.getPayments();
		// Today as text; each ex-date is compared with the prefix of today of the same length.
		String today = String.valueOf(obtator.jutils.DateUtils.today());
		for (DividendPayment payment : payments) {
			// Payments are checked in list order; one without an ex-date counts as not gone ex.
			if (payment.getExDate() == null || payment.getExDate().toString().compareTo(today.substring(0, payment.getExDate().toString().length())) >= 0) {
				return payment;
			}
		}
		return null;
	}

	@Override
	public Comparator getComparator(SortModel model) {
		// Every sort model gets the same order.
		return new DividendPaymentComparator();
	}
}
