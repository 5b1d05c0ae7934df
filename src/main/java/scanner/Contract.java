package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * An object which contains information about a single contract in the scanner
 * result
 */
public class Contract implements DontObfuscate {

    public static int DEFAULT_RANK = -1;

    public static int DEFAULT_ID = -1;

    /** Value of a "yes" flag. */
    private static final String YES = "yes";

    /** The rank value */
    private int m_rank;

    /** The contract id value */
    private int m_contractID;

    /** The benchmark value */
    private String m_benchmark;

    /** The projection value */
    private String m_projection;

    /** The distance value */
    private String m_distance;

    /** The in scan time value */
    private String m_inScanTime;

    /** The legs value */
    private String m_legs;

    /** The under comp value */
    private String m_underComp;

    /**
     * Cached parse of m_legs, filled on first use and left out of serialization. The setters that
     * change m_legs clear it.
     */
    private transient LegList parsedLegs;

    /**
     * Frozen flag; "yes" means this is a frozen contract
     */
    private String m_frozen;

    /**
     * Restricted flag; "yes" means this is a restricted contract
     */
    private String m_restricted;

    /**
     * Default constructor
     */
    public Contract() {
    }

    /**
     * Returns the rank.
     */
    public int getRank() {
        return m_rank;
    }

    /**
     * Returns the contract id.
     */
    public int getContractID() {
        return m_contractID;
    }

    /**
     * Returns the benchmark.
     */
    public String getBenchmark() {
        return m_benchmark;
    }

    /**
     * Returns the projection.
     */
    public String getProjection() {
        return m_projection;
    }

    /**
     * Returns the distance.
     */
    public String getDistance() {
        return m_distance;
    }

    /**
     * Returns the in scan time.
     */
    public String getInScanTime() {
        return m_inScanTime;
    }

    /**
     * Returns the legs.
     */
    public String getLegs() {
        return m_legs;
    }

    /**
     * Returns the under comp value.
     */
    public String getUnderComp() {
        return m_underComp;
    }

    /**
     * Returns true if this is a frozen contract.
     */
    public boolean isFrozen() {
        // The flag counts as true only when it equals "yes"; null or any other text means false.
        return Log.areEqual( YES, m_frozen );
    }

    /**
     * Returns true if this is a restricted contract.
     */
    public boolean isRestricted() {
        return Log.areEqual( YES, m_restricted );
    }

	/**
	 * Sets the rank.
	 */
	public void setRank( int newRank ) {
		m_rank = newRank;
	}

	/**
	 * Sets the contract id.
	 */
	public void setContractID( int newContractID ) {
		m_contractID = newContractID;
	}

	/**
	 * Sets the benchmark.
	 */
	public void setBenchmark( String newBenchmark ) {
		m_benchmark = newBenchmark;
	}

	/**
	 * Sets the projection.
	 */
	public void setProjection( String newProjection ) {
		m_projection = newProjection;
	}

	/**
	 * Sets the distance.
	 */
	public void setDistance( String newDistance ) {
		m_distance = newDistance;
	}

	/**
	 * Sets the in scan time.
	 */
	public void setInScanTime( String newInScanTime ) {
		m_inScanTime = newInScanTime;
	}

	/**
	 * Sets the legs.
	 */
	public void setLegs( String newLegs ) {
		m_legs = newLegs;
		parsedLegs = null;
	}

	/**
	 * Sets the under comp value.
	 */
	public void setUnderComp( String newUnderComp ) {
		m_underComp = newUnderComp;
	}

	/**
	 * Sets legs value.
	 */
	public void setLegsValue( String m_legs ) {
		// Does the same as setLegs.
		this.m_legs = m_legs;
		parsedLegs = null;
	}

	/**
	 * Setter for property m_frozen.
	 *
	 * @param m_frozen New value of property m_frozen.
	 */
	public void setFrozen( String m_frozen ) {
		this.m_frozen = m_frozen;
	}

	/**
	 * Setter for property m_restricted.
	 *
	 * @param m_restricted New value of property m_restricted.
	 */
	public void setRestricted( String m_restricted ) {
		this.m_restricted = m_restricted;
	}

	/**
	 * Returns the legs if set, otherwise the contract id.
	 */
	public final String getLegsOrContractId() {
		// A contract with no legs is named by its id, so an empty legs value gives, for example,
		// "42".
		return Log.isNotEmpty( getLegs() ) ? getLegs() : String
                .valueOf( getContractID() );
	}

	/**
	 * Returns legs loaded into objects.
	 */
	public LegList getParsedLegs() {
		// Parsed at most once, so the first call decides the result until the field is reset.
		if( parsedLegs == null )
			parsedLegs = new LegList( m_legs );

		return parsedLegs;
	}

	/**
	 * Returns true if this contract has legs specified.
	 */
	public boolean hasLegs() {
		return Log.isNotEmpty( m_legs );
	}

	/**
	 * String description of Contract for error message.
	 */
	public String toString() {
        return "Contract [" + m_contractID + "], ["
                + m_rank + "], ["
                + m_benchmark + "], ["
                + m_projection + "], ["
                + m_distance + "], ["
                + m_inScanTime + "], ["
                + m_legs + "]"
                + "], [" + m_frozen + "], ["
                + m_restricted + "]";
    }
}
