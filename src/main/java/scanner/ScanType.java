package scanner;

import java.util.ArrayList;
import java.util.List;

import jxmlable.DontObfuscate;

/**
 * A scan type of the scan parameters (top gainers, most active...): the code scans are sent with,
 * its name, the row limits of streaming, extended and snapshot scans (Integer.MAX_VALUE: no
 * limit of its own), the location scope it is restricted to and its settings.
 */
public class ScanType implements DontObfuscate {
	/** The instrument code of scans that run over no contract of their own */
	public static final String SPECIAL_INSTRUMENT = "SPECIAL";

	private String m_scanCode;
	private String m_displayName;
	private int m_maxRows = Integer.MAX_VALUE;
	private int m_maxExtendedRows = Integer.MAX_VALUE;
	private int m_snapshotMaxRows = Integer.MAX_VALUE;
	private String m_locationScope;
	private List m_settings = new ArrayList();

	public ScanType() {
	}

	public ScanType(String code, String displayName) {
		m_scanCode = code;
		m_displayName = displayName;
	}

	public String getCode() {
		return m_scanCode;
	}

	public String getDisplayName() {
		return m_displayName;
	}

	public int getMaxRows() {
		return m_maxRows;
	}

	public int getMaxExtendedRows() {
		return m_maxExtendedRows;
	}

	public int getSnapshotMaxRows() {
		return m_snapshotMaxRows;
	}

	public String getLocationScope() {
		return m_locationScope;
	}

	public List getSettings() {
		return m_settings;
	}

	@Override
	public String toString() {
		return m_displayName != null ? m_displayName : m_scanCode;
	}
}
