package jibtypes;

/**
 * The rules an expiry ("yyyyMMdd", or "yyyyMM" for a contract month) must meet.
 */
public class ExpiryRules {

	/** a real date or month of digits: month 1 to 12, day 1 to 31 when given */
	public static boolean isValid( String expiry) {
		// Length and digits are checked first, so the parseInt calls below cannot fail.
		if ( expiry == null || !( expiry.length() == 6 || expiry.length() == 8 ) || !expiry.chars().allMatch( Character::isDigit) )
			return false;
		int month = Integer.parseInt( expiry.substring( 4, 6));
		if ( month < 1 || month > 12 )
			return false;
		if ( expiry.length() == 6 )
			return true;
		// For eight characters the last two are the day; six-character months need no day check.
		int day = Integer.parseInt( expiry.substring( 6, 8));
		return day >= 1 && day <= 31;
	}
}
