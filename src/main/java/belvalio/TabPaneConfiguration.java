package belvalio;

import veldaren.JtsTabbedPane;

import jxmlable.DontObfuscate;

/** The selected tab of a window's tab pane, given back when the pane is attached again */
public class TabPaneConfiguration extends ExtendedConfiguration implements DontObfuscate {
    /**
     * -1 means no tab has been kept yet.
     */
    private int m_selectedIndex = -1;

    public void attach(JtsTabbedPane pane) {
        // A kept index the pane no longer has, because it now has fewer tabs, is skipped and the
        // pane's own selection stays.
        if (m_selectedIndex >= 0 && m_selectedIndex < pane.getTabCount()) {
            pane.setSelectedIndex(m_selectedIndex);
        }
    }

    public void detach(JtsTabbedPane pane) {
        // Whatever the pane reports is kept, including a negative index when no tab is selected.
        m_selectedIndex = pane.getSelectedIndex();
    }
}
