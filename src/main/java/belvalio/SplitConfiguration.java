package belvalio;

import veldaren.SplitComponent;

import jxmlable.DontObfuscate;

/** The divider location of a window's split, given back when the split is attached again */
public class SplitConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private int m_dividerLocation = -1;

    public void attach(SplitComponent split) {
        if (m_dividerLocation >= 0) {
            split.setDividerLocation(m_dividerLocation);
        }
    }

    public void detach(SplitComponent split) {
        m_dividerLocation = split.getDividerLocation();
    }
}
