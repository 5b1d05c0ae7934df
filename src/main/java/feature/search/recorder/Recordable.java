package feature.search.recorder;

/**
 * A component whose bounds the search recorder may record, such as a table's stacked cell.
 */
public interface Recordable {
}
