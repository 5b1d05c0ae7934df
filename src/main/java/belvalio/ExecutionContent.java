package belvalio;

import talrenex.ExecTableColumnCollection;

/** Saved content of the execution (trades) window */
public class ExecutionContent extends AbstractContent {
    private transient ExecTableColumnCollection.WinType m_winType = ExecTableColumnCollection.WinType.UNKNOWN;

    public void setWinType(ExecTableColumnCollection.WinType winType) {
        m_winType = winType;
    }

    private transient talrenex.ExecTableColumnMgr m_columnMgr;

    /** The columns of this window's trades table, for its kind of window */
    public talrenex.ExecTableColumnMgr getColumnManager() {
        // The manager is made once and then kept.
        if (m_columnMgr == null) {
            m_columnMgr = new talrenex.ExecTableColumnMgr(new ExecTableColumnCollection());
        }
        // The window type is set and registered on every call, so a type changed with setWinType
        // takes effect on the next call.
        m_columnMgr.setWinType(m_winType);
        m_columnMgr.register(m_winType);
        return m_columnMgr;
    }

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    public void clear() {
        // Only the window type is reset; the column manager is kept.
        m_winType = ExecTableColumnCollection.WinType.UNKNOWN;
    }
}
