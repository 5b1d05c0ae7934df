package portfolio;

/**
 * A column of the portfolio tree, known by the id of the column it shows.
 */
abstract class ColumnDefinition {

    /**
     * Fixed at construction; subclasses pass it through unchanged.
     */
    private final int id;

    ColumnDefinition(final int id) {
        this.id = id;
    }

    int getId() {
        return id;
    }
}
