package jalrorio;

import jalrorio.proxy.ComboProxy;
import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * A combo order's definition: what is known of the combo, the slots of its legs and whether it
 * can be ordered.
 */
public class ComboDef {
	private final ComboProxy proxy;
	private ComboDetail detail;
	/**
	 * Made once per definition and never replaced, so slots set on it stay with this definition.
	 */
	private final ComboInfo info = new ComboInfo();
	private boolean valid;

	public ComboDef( ComboProxy proxy) {
		// No detail yet: getContract, getContracts and getExchange answer null until
		// setComboDetail.
		this( null, proxy);
	}

	public ComboDef( ComboDetail detail, ComboProxy proxy) {
		this.detail = detail;
		this.proxy = proxy;
	}

	public ComboProxy getProxy() {
		return proxy;
	}

	public SecDef getContract() {
		return detail == null ? null : detail.getContract();
	}

	public SecDefList getContracts() {
		return detail == null ? null : detail.getContracts();
	}

	public ComboInfo getComboInfo() {
		return info;
	}

	public ComboDetail getComboDetail() {
		return detail;
	}

	public void setComboDetail( ComboDetail detail) {
		this.detail = detail;
	}

	/** the exchange of the combo's contract, null while none is known */
	public String getExchange() {
		SecDef con = getContract();
		return con == null ? null : con.getExchange();
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Stays false until this is called.
	 */
	public void setValid( boolean valid) {
		this.valid = valid;
	}
}
