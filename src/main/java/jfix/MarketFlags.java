package jfix;

import java.util.Arrays;
import java.util.List;

/**
 * The locations the owners of contract entries (their primary exchanges) belong to: the United
 * States, Europe, Asia and the Pacific, and Canada.
 */
public class MarketFlags {
	/**
	 * Matches are exact and case-sensitive, so "nyse" is in no location. A null owner is in none.
	 * An owner missing from all four lists belongs to no location.
	 */
	private static final List<String> FIRST = Arrays.asList("NYSE", "NASDAQ", "ARCA", "AMEX", "BATS", "ISLAND", "CBOE", "CME");
	private static final List<String> SECOND = Arrays.asList("LSE", "IBIS", "SBF", "AEB", "SWX", "BVME", "EBS", "FWB", "EUREX");
	private static final List<String> THIRD = Arrays.asList("SEHK", "TSEJ", "ASX", "SGX", "HKFE", "OSE.JPN");
	private static final List<String> FOURTH = Arrays.asList("TSE", "VENTURE", "CDE");

	public static boolean isFirstLocation(String owner) {
		return FIRST.contains(owner);
	}

	public static boolean isSecondLocation(String owner) {
		return SECOND.contains(owner);
	}

	public static boolean isThirdLocation(String owner) {
		return THIRD.contains(owner);
	}

	public static boolean isFourthLocation(String owner) {
		return FOURTH.contains(owner);
	}
}
