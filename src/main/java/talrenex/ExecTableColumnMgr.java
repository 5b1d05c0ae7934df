package talrenex;

/** Keeps the column set of the trades tables of a configuration. */
public class ExecTableColumnMgr {
	private final ExecTableColumnCollection m_columns;

	public ExecTableColumnMgr(ExecTableColumnCollection columns) {
		m_columns = columns;
	}

	/** The column set a settings file is read into */
	ExecTableColumnMgr() {
		// Starts with no columns; reading the settings file fills them in.
		this(new ExecTableColumnCollection());
	}

	/**
	 * An EnumSet, so registering the same kind twice keeps only one entry.
	 */
	private final java.util.Set<ExecTableColumnCollection.WinType> m_winTypes = java.util.EnumSet.noneOf(ExecTableColumnCollection.WinType.class);

	/** Records a kind of window whose trades tables show these columns */
	public void register(ExecTableColumnCollection.WinType winType) {
		m_winTypes.add(winType);
	}

	public ExecTableColumnCollection getColumns() {
		return m_columns;
	}

	/**
	 * Stays UNKNOWN until setWinType names the window.
	 */
	private ExecTableColumnCollection.WinType m_winType = ExecTableColumnCollection.WinType.UNKNOWN;

	/** The kind of window the columns are for */
	public void setWinType(ExecTableColumnCollection.WinType winType) {
		m_winType = winType;
	}
}
