package scanner;

/**
 * An entry of a column list that stands for the column set of its name; see
 * {@link Columns#resolveColumnSets}.
 */
public class ColumnSetRef extends Column {
}
