package portfolio;

/**
 * The fifth column of the portfolio tree.
 */
final class FifthColumnDefinition extends ColumnDefinition {

    /**
     * Adds nothing to ColumnDefinition; only the class tells this column apart.
     */
    FifthColumnDefinition(final int id) {
        super(id);
    }
}
