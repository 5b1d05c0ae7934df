package belvalio;

/**
 * Preset of a primary order: offsets of the limit, stop and trigger prices from a base price.
 * Double.MAX_VALUE means no offset; a base of 0 means the order's own base price.
 */
public class OdPrimaryOrder {
	/**
	 * Double.MAX_VALUE marks no offset, so check for it before adding an offset to a price.
	 */
	private double m_limitOffset = Double.MAX_VALUE;
	private double m_stopOffset = Double.MAX_VALUE;
	private double m_triggerOffset = Double.MAX_VALUE;
	/**
	 * 0 by default, meaning the order's own base price.
	 */
	private double m_base;

	public double getLimitOffset() {
		return m_limitOffset;
	}

	public void setLimitOffset(double offset) {
		m_limitOffset = offset;
	}

	public double getStopOffset() {
		return m_stopOffset;
	}

	public void setStopOffset(double offset) {
		m_stopOffset = offset;
	}

	public double getTriggerOffset() {
		return m_triggerOffset;
	}

	public void setTriggerOffset(double offset) {
		m_triggerOffset = offset;
	}

	public double getBase() {
		return m_base;
	}

	public void setBase(double base) {
		m_base = base;
	}
}
