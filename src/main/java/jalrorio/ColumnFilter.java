package jalrorio;

/**
 * Decides which of a table model's columns a table shows.
 */
public interface ColumnFilter {
    /**
     * Gets the model's column name; true keeps that column in the table's view.
     */
    boolean isShown(String columnName);
}
