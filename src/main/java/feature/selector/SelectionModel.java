package feature.selector;

/**
 * The selection of features a toolbar editor works under: a selector group's selection.
 */
public interface SelectionModel {
}
