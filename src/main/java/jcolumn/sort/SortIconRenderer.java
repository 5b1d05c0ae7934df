package jcolumn.sort;

import javax.swing.Icon;
import javax.swing.JTable;

import trader.common.Resources;

/**
 * Renderer class that displays the sort arrow for the specified column
 */
public class SortIconRenderer extends IconRenderer {
    public static final SortIconRenderer INSTANCE = new SortIconRenderer();

    /**
     * @see jcolumn.sort.IconRenderer#getIcon(JTable, int, int, int)
     */
    @Override
    public Icon getIcon(JTable table, int row, int column, int headerSize) {
        // Tables whose model is not a SortModel get no sort icon.
        if( ! (table.getModel() instanceof SortModel) ) {
            return null;
        }

        SortModel model = (SortModel)table.getModel();

        return getSortIcon(model.getComparatorSource(table.convertColumnIndexToModel(column)), // get the corresponding comparator source
                           model,
                           model.getRootNode(),
                           headerSize);
    }

    /**
     * Returns the sort icon
     * from the current root node
     *
     * @param source the ComparatorSource for which we want the current sort mode
     * @param model model passed on to the root node
     * @param rootNode the SortComparator at the root of the sorting hierarchy
     * @param headerSize the font size of the label (not used)
     * @return the Icon to be rendered
     */
    public static Icon getSortIcon(ComparatorSource source,
                                   SortModel model,
                                   SortComparator rootNode,
                                   int headerSize) {
        // No icon for a missing source, a missing root node or NO_MODE.
        if( source == null || rootNode == null || source == ComparatorSource.NO_MODE) {
            return null;
        }

        // The primary arrow appears only when the root sorts by this column; a source that is only
        // accepted gets the secondary arrow; otherwise there is no icon.
        if( ! rootNode.acceptsColumn(source) ) {
            if( !rootNode.accepts(source, model) ) {
                return null;
            }

            return rootNode.isAscending() ? Resources.SECONDARY_SORT_ASCENDING.getIcon() : Resources.SECONDARY_SORT_DESCENDING.getIcon();
        }

        return rootNode.isAscending() ? Resources.SORT_ASCENDING.getIcon() : Resources.SORT_DESCENDING.getIcon();
    }
}
