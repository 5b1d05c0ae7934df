package belvalio;

import veldaren.SplitComponent;

import jxmlable.DontObfuscate;

/** The divider location of a window's split, given back when the split is attached again; until one is kept, the split's own default */
public class SplitConfiguration extends ExtendedConfiguration implements DontObfuscate {
    /**
     * -1 means no location has been kept yet, so attach falls back to the split's default.
     */
    private int m_dividerLocation = -1;

    public void attach(SplitComponent split) {
        // A kept location of 0 is restored; only a negative one counts as unset.
        if (m_dividerLocation >= 0) {
            split.setDividerLocation(m_dividerLocation);
        } else if (split.getDefaultDividerLocation() > 0) {
            split.setDividerLocation(split.getDefaultDividerLocation());
        }
    }

    public void detach(SplitComponent split) {
        // Whatever the split reports is kept; a negative value makes the next attach use the
        // default again.
        m_dividerLocation = split.getDividerLocation();
    }
}
