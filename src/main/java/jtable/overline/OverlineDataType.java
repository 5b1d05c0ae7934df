package jtable.overline;

/**
 * The kind of data an overline shows; a TableView keeps one overline listener per kind.
 */
public interface OverlineDataType {
	/**
	 * Each constant is the same object as its Standard value, so == matches either name.
	 */
	OverlineDataType MARKET_DATA = Standard.MARKET_DATA;
	OverlineDataType WSH = Standard.WSH;
	OverlineDataType FUNDAMENTALS = Standard.FUNDAMENTALS;
	OverlineDataType MOODY_RATINGS = Standard.MOODY_RATINGS;
	/** Data that needs no overline of its own. */
	OverlineDataType NO_FAUX_DATA = Standard.NO_FAUX_DATA;

	/** The kinds of overline data the program knows. */
	enum Standard implements OverlineDataType {
		MARKET_DATA, WSH, FUNDAMENTALS, MOODY_RATINGS, NO_FAUX_DATA
	}
}
