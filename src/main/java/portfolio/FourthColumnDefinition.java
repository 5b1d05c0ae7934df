package portfolio;

/**
 * The fourth column of the portfolio tree.
 */
final class FourthColumnDefinition extends ColumnDefinition {

    /**
     * Adds nothing to ColumnDefinition; only the class tells this column apart.
     */
    FourthColumnDefinition(final int id) {
        super(id);
    }
}
