package talrenex;

/** Keeps the column set of the trades tables of a configuration. */
public class ExecTableColumnMgr {
	private final ExecTableColumnCollection m_columns;

	public ExecTableColumnMgr(ExecTableColumnCollection columns) {
		m_columns = columns;
	}

	public ExecTableColumnCollection getColumns() {
		return m_columns;
	}

	private ExecTableColumnCollection.WinType m_winType = ExecTableColumnCollection.WinType.UNKNOWN;

	/** The kind of window the columns are for */
	public void setWinType(ExecTableColumnCollection.WinType winType) {
		m_winType = winType;
	}
}
