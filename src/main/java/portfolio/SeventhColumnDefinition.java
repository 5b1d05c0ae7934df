package portfolio;

/**
 * The seventh column of the portfolio tree.
 */
final class SeventhColumnDefinition extends ColumnDefinition {

    /**
     * The id passes to ColumnDefinition unchanged.
     */
    SeventhColumnDefinition(final int id) {
        super(id);
    }
}
