package veldaren.table;

import jclient.Contract;
import jclient.Row;

/**
 * A header row of a table, showing an editable text instead of instrument data. Its static flag
 * is the shared mode of the route tree classes; 0 is the normal mode.
 */
public abstract class TextHeaderRow extends Row {

    /**
     * Static and public: one value for every row and class that reads it, not one per instance.
     */
    public static int flag;

    protected TextHeaderRow(Contract contract, boolean header) {
        super(contract, header);
    }

    public abstract String getHeaderText();

    public abstract void setHeaderText(String text);
}
