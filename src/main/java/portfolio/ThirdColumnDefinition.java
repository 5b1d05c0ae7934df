package portfolio;

/**
 * The third column of the portfolio tree.
 */
final class ThirdColumnDefinition extends ColumnDefinition {

    /**
     * The id passes to ColumnDefinition unchanged.
     */
    ThirdColumnDefinition(final int id) {
        super(id);
    }
}
