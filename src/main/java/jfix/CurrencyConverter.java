/*
 * Converts prices between currencies through a single shared instance whose map stores each
 * currency's rate as a multiplier into USD. loadRates fills the map and can be called again,
 * overwriting repeated symbols without clearing the others. convert and getRate then read that
 * map.
 */
package jfix;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.CurrencyNotFoundException;
import jutils.Utils;

public class CurrencyConverter {
	private static CurrencyConverter instance = new CurrencyConverter();
	protected final Map rates = new HashMap();

	public static CurrencyConverter getInstance() {
		return instance;
	}

	/**
	 * Expects 'SYM:rate' pairs separated by commas; a malformed pair is logged and skipped. USD
	 * defaults to 1 when not given.
	 */
	public void loadRates(String rateString) {
			
			StringTokenizer ct = new StringTokenizer(rateString, ",");
			while(ct.hasMoreTokens()){
				String current = ct.nextToken();
				StringTokenizer t = new StringTokenizer(current, ":");
				try{
					String sym = t.nextToken();
					double rate = Double.parseDouble(t.nextToken());
					rates.put(sym, new Double(rate));
				}catch(Exception e){
					Utils.logError("Couldn't parse fixed currency rates default values from " + current + " - " + e);
				}
			}
			if (rates.get("USD") == null){
				rates.put("USD", new Double(1));
			}
	}

	/**
	 * Goes through USD. For example, 100 EUR to GBP with EUR 1.1 and GBP 1.25 gives 110 USD, then
	 * 88. Zero, Double.MAX_VALUE and same-currency calls return the price unchanged.
	 */
	public double convert(String fromIso, double price, String toIso) throws CurrencyNotFoundException  {
		if (price != Double.MAX_VALUE && price != 0.0 && !Utils.areEqual(fromIso, toIso)) {
			boolean isUsd = Utils.areEqual(fromIso, "USD");
			// convert from -> usd
			double conv = isUsd ? price : price * getRate(fromIso);
			// convert usd -> to.
			conv = Utils.areEqual(toIso, "USD") ? conv : conv / getRate(toIso);
			return conv;
		} 
		return price;
	}

	public Double getRate(String iso) throws CurrencyNotFoundException {
		Double rate = (Double)rates.get(iso);
		// Rejects a non-positive rate as well as a missing one, so a later division by it cannot
		// be by zero.
		if(rate == null || rate.doubleValue() <= 0){
			throw new CurrencyNotFoundException(iso);
		}
		return rate;
	}

	Set getCurrencies() {
		return rates.keySet();
	}
	
}
