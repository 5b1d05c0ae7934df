package belvalio;

import java.util.ArrayList;
import java.util.List;

import jxmlable.DontObfuscate;

/**
 * The settings of the orders API clients place, kept in the settings file: whether they bypass the
 * order precautions, the bond warning and the yield-to-worst warning, and the security types
 * (comma separated codes) their orders are filtered by.
 */
public class ApiSettings implements DontObfuscate {
	private boolean m_bypassOrderPrecautions;
	private boolean m_bypassBondWarning;
	private boolean m_bypassYtwWarning;
	/**
	 * The codes are kept as one comma-joined string. It starts empty so that getOrderTypes never
	 * splits null.
	 */
	private String m_orderTypes = "";

	public boolean isBypassOrderPrecautions() {
		return m_bypassOrderPrecautions;
	}

	public void setBypassOrderPrecautions(boolean bypass) {
		m_bypassOrderPrecautions = bypass;
	}

	public boolean isBypassBondWarning() {
		return m_bypassBondWarning;
	}

	public void setBypassBondWarning(boolean bypass) {
		m_bypassBondWarning = bypass;
	}

	public boolean isBypassYtwWarning() {
		return m_bypassYtwWarning;
	}

	public void setBypassYtwWarning(boolean bypass) {
		m_bypassYtwWarning = bypass;
	}

	/** the security type codes of the filtered orders */
	public List<String> getOrderTypes() {
		List<String> types = new ArrayList<String>();
		// Blank entries and surrounding spaces are dropped: " STK, ,OPT " gives [STK, OPT].
		for (String t : m_orderTypes.split(",")) {
			if (t.trim().length() > 0) {
				types.add(t.trim());
			}
		}
		return types;
	}

	public void setOrderTypes(List<String> types) {
		// Codes are joined as given, so a code that holds a comma comes back split in two.
		m_orderTypes = String.join(",", types);
	}
}
