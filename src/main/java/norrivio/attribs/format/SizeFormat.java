/*
 * Formats and parses whole-number sizes in a compact form, using M for millions and K for
 * thousands, with grouping and decimal separators read from MarketRules.locale when the class
 * loads. format(long) splits a value into millions, thousands and a remainder below a thousand. It
 * writes a one-digit fraction plus a suffix when the lower parts are round hundreds, and otherwise
 * writes the full grouped digits with no suffix. format(double) truncates its value and passes it
 * to format(long). parse reverses both forms and returns an Integer, or null when it cannot.
 */
package norrivio.attribs.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import jmarketrules.MarketRules;

import jutils.NumberUtils;
import jutils.Log;

/** Understands the abbreviations M and k, as well as grouping separators. */
public class SizeFormat extends NumberFormat {

	/**
	 * Shared instance that keeps decimals and leaves the millions count ungrouped.
	 */
	public static SizeFormat defaultFormat = new SizeFormat(false);

	/**
	 * Written as a whole empty group, e.g. the middle group of 1,000,005.
	 */
	private static final String zeros = "000";
	private static final int THOUSAND = 1000;
	private static final int MILLION = 1000000;

	private static final char MINUS_SIGN = '-';

	public static final char MILLION_CHAR = 'M';
	public static final char THOUSAND_CHAR = 'K';

	public static final String MILLION_SUFFIX = new String(new char[] { 'M' });
	public static final String THOUSAND_SUFFIX = new String(new char[] { 'K' });

	/**
	 * Used only for the millions count when groupMillions is set, so the count itself gets
	 * grouping separators.
	 */
	public static final NumberFormat GROUPED_FORMAT = new DecimalFormat("#,###,###,###,###,###,##0");

	final static String groupingSeparator;
	public final static char decimalSeparator;

	static {
		// Both separators are read once from MarketRules.locale. The grouping separator is held as
		// a String so it can be appended and passed to String.replace.
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols(MarketRules.locale);
		groupingSeparator = new String(new char[] { symbols.getGroupingSeparator() });
		decimalSeparator = symbols.getDecimalSeparator();
	}

	public static boolean isNumericChar(char ch) {
		return NumberUtils.isNumeric(ch);
	}

	public static boolean isNumeric(String str) {
		return NumberUtils.isNumeric(str);
	}

	/**
	 * When true, lower groups that are not round hundreds are dropped rather than written in full,
	 * e.g. 1,234,567 gives 1.2M and 1,050 gives 1K.
	 */
	private final boolean omitDecimals;
	private final boolean groupMillions;

	public static boolean verbose = false;

	public SizeFormat() {
		this(false);
	}

	public SizeFormat(boolean omitDecimals) {
		this(omitDecimals, false);
	}

	public SizeFormat(boolean omitDecimals, boolean groupMillions) {
		this.omitDecimals = omitDecimals;
		this.groupMillions = groupMillions;
	}

	/**
	 * The cast to long truncates toward zero, so 1500.9 formats as 1.5K. The four boundary values
	 * append nothing and return the buffer unchanged.
	 */
	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		if(exceedsIntRange(number)) {
			return format((long)number, toAppendTo, pos);
		} else {
			return toAppendTo;
		}
	}

	@Override
	public StringBuffer format(long number, StringBuffer buffer, FieldPosition field) {
		if(exceedsIntRange(number)) {
			// Long.MIN_VALUE is rejected above, so Math.abs always yields a non-negative value
			// here.
			if(number < 0) {
				buffer.append(MINUS_SIGN);
				number = Math.abs(number);
			}
			// Examples with decimals kept: 1,500,000 gives 1.5M, 2,000,000 gives 2M, and 1,234,567
			// gives 1,234,567 using the locale's separators.
			if(number >= MILLION) {
				long millions = number / MILLION;
				number -= millions * MILLION;
				long thousands = number / THOUSAND;
				number -= thousands * THOUSAND;
				long hundreds = number;
				boolean hasSuffix = true;
				if(!groupMillions) {
					buffer.append(millions);
				} else {
					buffer.append(GROUPED_FORMAT.format(millions));
				}
				if(thousands > 0) {
					// Full digits are needed when the thousands are not a round hundred or a
					// remainder follows. Otherwise 500 thousands shortens to the single decimal
					// digit 5.
					if(!omitDecimals && (thousands % 100 != 0 || hundreds != 0)) {
						buffer.append(groupingSeparator);
						buffer.append(padToThreeDigits(thousands));
						hasSuffix = false;
					} else if(!omitDecimals || thousands >= 100) {
						buffer.append(decimalSeparator);
						buffer.append(String.valueOf((int)thousands / 100));
					}
				} else if(!omitDecimals && hundreds > 0) {
					buffer.append(groupingSeparator);
					buffer.append(zeros);
					hasSuffix = false;
				}
				if(!omitDecimals) {
					if(hundreds > 0) {
						buffer.append(groupingSeparator);
						buffer.append(padToThreeDigits(hundreds));
						hasSuffix = false;
					} else if(thousands % 100 != 0) {
						buffer.append(groupingSeparator);
						buffer.append(zeros);
						hasSuffix = false;
					}
				}
				// The suffix appears only when no full group was written, so a value is never
				// shown both grouped and abbreviated.
				if(hasSuffix) {
					buffer.append(MILLION_CHAR);
				}
				return buffer;
			}
			// Examples: 1500 gives 1.5K, 1000 gives 1K, and 1234 gives 1,234. With omitDecimals
			// set, 1050 gives 1K because remainders under 100 are dropped.
			if(number >= THOUSAND) {
				long thousands = number / THOUSAND;
				number -= thousands * THOUSAND;
				long hundreds = number;
				boolean hasSuffix = true;
				buffer.append(thousands);
				if(hundreds > 0) {
					if(!omitDecimals && hundreds % 100 != 0) {
						buffer.append(groupingSeparator);
						buffer.append(padToThreeDigits(hundreds));
						hasSuffix = false;
					} else if(!omitDecimals || hundreds >= 100) {
						buffer.append(decimalSeparator);
						buffer.append(String.valueOf((int)hundreds / 100));
					}
				}
				if(hasSuffix) {
					buffer.append(THOUSAND_CHAR);
				}
				return buffer;
			}
			if(number < THOUSAND) {
				buffer.append(number);
			}
		}
		return buffer;
	}

	/**
	 * Callers pass remainders of 0 to 999, so the result is always three characters, e.g. 5 gives
	 * 005 and 45 gives 045.
	 */
	private String padToThreeDigits(long number) {
		if(number < 10) {
			return "" + "00" + number;
		}
		if(number == 10) {
			return "010";
		}
		if(number < 100) {
			return "" + "0" + number;
		}
		return String.valueOf(number);
	}

	// false for the boundary values that are left unformatted
	private boolean exceedsIntRange(long number) {
		if(number == Integer.MAX_VALUE) {
			return false;
		}
		if(number == Integer.MIN_VALUE) {
			return false;
		}
		if(number == Long.MAX_VALUE) {
			return false;
		}
		if(number == Long.MIN_VALUE) {
			return false;
		}
		return true;
	}

	// false for the boundary values that are left unformatted
	private boolean exceedsIntRange(double number) {
		if(number == Integer.MAX_VALUE) {
			return false;
		}
		if(number == Integer.MIN_VALUE) {
			return false;
		}
		if(number == Double.MAX_VALUE) {
			return false;
		}
		// Double.MIN_VALUE is the smallest positive double, not a negative bound.
		if(number == Double.MIN_VALUE) {
			return false;
		}
		return true;
	}

	/**
	 * Returns an Integer on success and moves parsePosition to the end of source. It returns null
	 * for empty input, input with no numeric character, input with two or more decimal separators,
	 * and input it cannot otherwise read.
	 */
	@Override
	public Number parse(String source, ParsePosition parsePosition) {
		String strippedSource;
		if(Log.isEmpty(source)) {
			return null;
		}
		// Trimming and upper-casing let inputs such as " 12m " match the M suffix.
		strippedSource = source.trim().toUpperCase();
		if(Log.isEmpty(source)) {
			return null;
		}
		if(THOUSAND_SUFFIX.equals(source)) {
			return null;
		}
		if(MILLION_SUFFIX.equals(source)) {
			return null;
		}
		if(!containsNumeric(strippedSource)) {
			return null;
		}
		// True only when the string has two or more decimal separators; that case reaches the
		// final return null.
		boolean isFractional = containsDecimalSeparator(strippedSource);
		if(!isFractional) {
			if(strippedSource.indexOf(decimalSeparator) < 0) {
				// OK, not fractional in any way, do the whole thing
				strippedSource = strippedSource.replace(groupingSeparator, "");
				// First see if they have an "M"
				int millions = strippedSource.indexOf('M');
				int thousands = strippedSource.indexOf('K');
				int zerosNeeded = 0;
				// The suffix must be the last character, so the expression always gives 6 here (3
				// for K). For example, 12M becomes 12 followed by six zeros, which is 12000000,
				// and 1,500K becomes 1500000.
				if(millions > -1) {
					if(millions < strippedSource.length() - 1) {
						return null;
					}
					zerosNeeded = 6 - (strippedSource.length() - (millions + 1));
					strippedSource = strippedSource.replace(MILLION_SUFFIX, "");
				} else if(thousands > -1) {
					if(thousands < strippedSource.length() - 1) {
						return null;
					}
					zerosNeeded = 3 - (strippedSource.length() - (thousands + 1));
					strippedSource = strippedSource.replace(THOUSAND_SUFFIX, "");
				}
				if(zerosNeeded > 0) {
					StringBuffer zeroedBuf = new StringBuffer(strippedSource);
					for(int i = 0; i < zerosNeeded; i++) {
						zeroedBuf.append('0');
					}
					strippedSource = zeroedBuf.toString();
				}
				// Results above the int range, such as 3000M, throw inside parseInt and come back
				// as null with a warning.
				try {
					int asInt = Integer.parseInt(strippedSource);
					// The index is set to the untrimmed length, so the whole input, including
					// surrounding spaces, counts as consumed.
					parsePosition.setIndex(source.length());
					return asInt;
				} catch (NumberFormatException e) {
					Log.warn("Unable to parse size string=" + source);
					return null;
				}
			} else {
				double asDouble;
				int multiplier;
				// With exactly one decimal separator, a suffix is required. For example, 1.5M
				// gives 1500000, and the int cast truncates 1.2345K to 1234. Grouping separators
				// are not removed in this branch.
				boolean endsWithMillion = strippedSource.endsWith(MILLION_SUFFIX);
				if(endsWithMillion) {
					multiplier = MILLION;
					strippedSource = strippedSource.substring(0, strippedSource.length()-1);
				} else {
					endsWithMillion = strippedSource.endsWith(THOUSAND_SUFFIX);
					if(endsWithMillion) {
						multiplier = THOUSAND;
						strippedSource = strippedSource.substring(0, strippedSource.length()-1);
					} else {
						// can only parse fractions if there is an M or K present.
						return null;
					}
				}
				try {
					asDouble = Double.parseDouble(strippedSource) * multiplier;
					int asInt = (int) asDouble;
					parsePosition.setIndex(source.length());
					return asInt;
				} catch (NumberFormatException e) {
					Log.warn("Unable to parse size string=" + source);
					return null;
				}

			}
		} else {
			return null;
		}
	}

	// true once a numeric character is found
	private boolean containsNumeric(String str) {
		// A single numeric character is enough to trigger true.
		for(int i = 0; i < str.length(); i++) {
			char charAt = str.charAt(i);
			if(isNumericChar(charAt)) {
				return true;
			}
		}
		return false;
	}

	// true once a second decimal separator is found
	private boolean containsDecimalSeparator(String str) {
		// The count tracks separators already seen, so 1.5 returns false and 1.2.3 returns true at
		// the second one.
		int count = 0;
		for(int i = 0; i < str.length(); i++) {
			char charAt = str.charAt(i);
			if(charAt == decimalSeparator) {
				if(count > 0) {
					return true;
				}
				count++;
			}
		}
		return false;
	}

	/**
	 * Appends the fractional digits of fraction to a formatted size. For example, "12" with 3.25
	 * gives "12.25" when the locale separator is '.'. Whole fractions and non-empty strings ending
	 * in a letter, such as 1.5K, are returned unchanged.
	 */
	public static String appendFraction(String inString, double fraction) {
		if(Log.isNotEmpty(inString)) {
			double rounded = Math.round(fraction);
			if(rounded != fraction) {
				if(!Character.isLetter(inString .charAt(inString .length() - 1))) {
					String fractionText = Double.toString(fraction);
					// Double.toString always writes '.', so where the locale's decimal separator
					// differs, nothing is appended.
					if(fractionText.indexOf("" + decimalSeparator) >= 0) {
						String fractionStr = fractionText.substring(fractionText.indexOf("" + decimalSeparator));
						inString += fractionStr;
					}
				}
			}
		}
		return inString;
	}

}
