package portfolio;

/**
 * The second column of the portfolio tree.
 */
final class SecondColumnDefinition extends ColumnDefinition {

    /**
     * The id passes to ColumnDefinition unchanged.
     */
    SecondColumnDefinition(final int id) {
        super(id);
    }
}
