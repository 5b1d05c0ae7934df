package jcolumn;

import jcolumn.style.ColumnStyle;

public interface StyleProvider {

    /**
     * Returns the styles associated with the implementer.
     */
    ColumnStyle[] getStyles();

}
