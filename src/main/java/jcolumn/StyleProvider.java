package jcolumn;

import jcolumn.style.StyledText;

public interface StyleProvider {

    /**
     * Returns the styles associated with the implementer.
     */
    StyledText[] getStyles();

}
