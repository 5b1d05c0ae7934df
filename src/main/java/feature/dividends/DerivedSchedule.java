package feature.dividends;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dividends an instrument is expected to pay, in ex-date order. Payments added wait until
 * update() takes them into the schedule.
 */
public class DerivedSchedule {
	private final int conid;
	private final List<DividendPayment> pending = new ArrayList<DividendPayment>();
	/**
	 * Replaced, never changed in place, so a list already handed out stays as it was.
	 */
	private List<DividendPayment> payments = Collections.emptyList();

	public DerivedSchedule(int conid) {
		this.conid = conid;
	}

	public int getConid() {
		return conid;
	}

	public synchronized void addPayment(DividendPayment payment) {
		pending.add(payment);
	}

	/** Takes the added payments in and orders the schedule by ex-date. */
	public synchronized void update() {
		List<DividendPayment> all = new ArrayList<DividendPayment>(payments);
		all.addAll(pending);
		pending.clear();
		// Sorts by the ex-dates' string forms, where a null ex-date sorts as "null". List.sort is
		// stable, so equal dates keep their order.
		all.sort((a, b) -> String.valueOf(a.getExDate()).compareTo(String.valueOf(b.getExDate())));
		payments = Collections.unmodifiableList(all);
	}

	public synchronized List<DividendPayment> getPayments() {
		return payments;
	}
}
