/*
 * Filters instruments for conversion: null is rejected, otherwise the convertible flag decides.
 */
package feature.evrule;

import jclient.Instrument2;

import trader.common.InstrumentFilter;

class EligibilityChecker implements InstrumentFilter {
	
	@Override
	public boolean accept(Instrument2 instrument) {
		if ( Instrument2.isNull( instrument) ) { 
			return false;
		}
		return instrument.isConvertible();
	}
}
