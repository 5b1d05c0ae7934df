package belvalio;

import talrenex.ExecTableColumnCollection;

/** Saved content of the execution (trades) window */
public class ExecutionContent extends AbstractContent {
    private transient ExecTableColumnCollection.WinType m_winType = ExecTableColumnCollection.WinType.UNKNOWN;

    public void setWinType(ExecTableColumnCollection.WinType winType) {
        m_winType = winType;
    }

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    public void clear() {
        m_winType = ExecTableColumnCollection.WinType.UNKNOWN;
    }
}
