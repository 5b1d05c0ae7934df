package jalrorio;

/**
 * What carries a combo's key: its legs as "conId_ratio_side" parts joined by ';', in the combo's
 * own leg order.
 */
public interface ComboKeySource {
	/**
	 * Readers in this package use only each part's contract id, before its first '_'.
	 */
	String getKey();
}
