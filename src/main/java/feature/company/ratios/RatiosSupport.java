package feature.company.ratios;

import jclient.Instrument2;

/**
 * Which instruments have the company ratios of the fundamentals service: stocks, the companies the
 * fundamentals describe.
 */
public class RatiosSupport {
	public static boolean isSupported(Instrument2 instrument) {
		// Null has no ratios.
		return instrument != null && instrument.hasCompanyData();
	}
}
