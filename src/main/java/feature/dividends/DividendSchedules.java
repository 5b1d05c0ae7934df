package feature.dividends;

import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;

/**
 * The dividend schedules of the session's instruments, one per contract.
 */
public class DividendSchedules {
	private final Map<Integer, DerivedSchedule> schedules = new HashMap<Integer, DerivedSchedule>();

	public synchronized DerivedSchedule getSchedule(Instrument2 instrument) {
		// The schedule is created on first request, so each contract has exactly one.
		return schedules.computeIfAbsent(Integer.valueOf(instrument.getConid()), DerivedSchedule::new);
	}
}
