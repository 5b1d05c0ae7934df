package belvalio;

/** Stored shift of the window group, taken while the IBis bar is hidden and given back when it shows. */
public class AdjustIbisConfiguration extends ExtendedConfiguration {
	/**
	 * Whether the shift is applied now, and by how much; the offset is kept so the same amount can
	 * be given back.
	 */
	private boolean m_adjusted;
	private int m_offset;
	private boolean m_enabled;

	/** Whether the group is shifted at all while the IBis bar is hidden */
	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public boolean isAdjusted() {
		return m_adjusted;
	}

	public void setAdjusted(boolean adjusted) {
		m_adjusted = adjusted;
	}

	public int getOffset() {
		return m_offset;
	}

	public void setOffset(int offset) {
		m_offset = offset;
	}
}
