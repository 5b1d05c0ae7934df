package toolkit.print;

/**
 * A table column that can be printed; its header text heads the printed column.
 */
public interface PrintableColumn {
    /**
     * This text is printed at the head of the column.
     */
    String getHeaderText();
}
