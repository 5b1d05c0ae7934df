package portfolio;

/**
 * The sixth column of the portfolio tree.
 */
final class SixthColumnDefinition extends ColumnDefinition {

    /**
     * The id passes to ColumnDefinition unchanged.
     */
    SixthColumnDefinition(final int id) {
        super(id);
    }
}
