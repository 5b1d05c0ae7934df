package portfolio;

/**
 * The first column of the portfolio tree.
 */
final class FirstColumnDefinition extends ColumnDefinition {

    /**
     * Adds nothing to ColumnDefinition; only the class tells this column apart.
     */
    FirstColumnDefinition(final int id) {
        super(id);
    }
}
