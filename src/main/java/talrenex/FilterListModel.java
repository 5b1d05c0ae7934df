package talrenex;

import javax.swing.ListModel;

/**
 * A list of filters that a filter editor shows; removing a filter from the editor goes through
 * the model, which decides what removal means.
 */
public interface FilterListModel extends ListModel {
    /**
     * The index is a position in this list, as the editor shows it.
     */
    void removeFilterAt(int index);
}
