package jclient.record;

import jclient.ContractAccess;
import jclient.Instrument2;
import jclient.TopView;

/**
 * Which top-of-book quote an instrument shows.
 */
public class TopViewChecker {
	/**
	 * The regular quote is shown while the instrument's data streams live, the frozen one while
	 * its data is frozen.
	 */
	public static boolean hasTopView(Instrument2 instrument, TopView view) {
		ContractAccess access = instrument.getAccess();
		// Regular needs both live access and streaming data; any other view checks frozen access
		// alone.
		return view == TopView.REGULAR ? access.isLive() && instrument.getMarketData().isStreaming() : access.isFrozen();
	}
}
