package feature.evrule;

import jclient.Instrument2;

import jutils.Log;

import trader.common.InstrumentFilter;

/**
 * Serves as the key identifying an evaluation rule.
 * The main part of the identifier is the rule name. Optionally, a rule can
 * also have a variant which is appended to the rule name including a separator
 * character.
 *
 */
public class RuleKey {

	/**
	 * Used as the name of a key built without arguments.
	 */
	private static final String			NULL_NAME			= "[NULL]";
	private static final String			SEPARATOR			= ":";
	/**
	 * Shared filter that accepts only non-null, convertible instruments.
	 */
	public static final InstrumentFilter	ELIGIBILITY_CHECK	= new EligibilityChecker();
	/**
	 * Emptiness is tested by identity, so only this instance counts as empty; another no-argument
	 * key equals it but is not detected by isEmptyKey.
	 */
	public static final RuleKey			EMPTY					= new RuleKey();

	private final String						name;
	public String getName() { return name; }

	private final String						suffix;
	public String getSuffix() { return suffix; }
	
	public static boolean isEmptyKey( RuleKey r) {
		return (r == null || r == EMPTY);
	}
	
	public static RuleKey parse( String serializedKey) {
		// Empty input yields null, not EMPTY.
		if ( Log.isNotEmpty( serializedKey) ) {
			if ( serializedKey.indexOf( SEPARATOR) == -1) {
				return new RuleKey( serializedKey);
			}
			// Only the first two fields are kept, e.g. "a:b:c" gives name "a" and suffix "b". With
			// "a:", split drops the trailing empty field, so the suffix is null.
			String[] parts = serializedKey.split( SEPARATOR);
			String nam = parts[0];
			String suffx;
			if (parts.length > 1) {
				suffx = parts[1];
			} else {
				suffx = null;
			}
			return new RuleKey( nam, suffx);
		}
		return null;
	}

	// instance for no key
	public RuleKey() {
		// The name is never null here, which hashCode and toString depend on.
		this( NULL_NAME);
	}
	
	public RuleKey( String name) {
		this(name, null);
	}

	public RuleKey( String name, String suffix) {
		super();
		this.name = name;
		this.suffix = suffix;
	}
	
	@Override
	public int hashCode() {
		// Example: name "X" with no suffix hashes to 31 * 17 + 88 = 615.
		int humm = 17;
		int hash = 31 * humm + name.hashCode();
		// An empty suffix is left out of the hash, as it is in toString.
		if (Log.isNotEmpty(suffix)) {
			hash = 31 * hash + suffix.hashCode();
		}
		return hash;
	}
	
	@Override
	public boolean equals( Object obj) {
		boolean same = false;

		// The name must be non-null, or hashCode and toString throw.
		if ( obj == this) {
			return true;
		}

		if ( obj instanceof RuleKey) {
			same = Log.isEqual(name, ((RuleKey) obj).getName());
			if (same) {
				same = Log.isEqual(suffix, ((RuleKey) obj).getSuffix());
			}
		}

		return same;
	}

	/**
	 * Returns a serialized key as a string that can be deserialized via
	 * {@link #parse( String)}
	 */
	@Override
	public String toString() {
		// Omits the separator when the suffix is empty, so parse reads the result back as a key
		// without a suffix.
		StringBuilder sb = new StringBuilder( name);
		if (Log.isNotEmpty( suffix)) { 
			sb.append( SEPARATOR);
			sb.append( suffix);
		}
		return sb.toString();
	}

	/**
	 * Determines if the given instrument is active and therefore eligible for 
	 * conversion.
	 */
	public static boolean isActive( Instrument2 contract) {
		// Same rule as EligibilityChecker: null instruments are never active.
		return ( ! Instrument2.isNull( contract) && contract.isConvertible());
	}
}
