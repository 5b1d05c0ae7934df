package feature.calendars.columns;

import javax.swing.Icon;

import jtable.basic.TextRenderer;

/**
 * The plain text renderer of the calendar columns: the cell's column fills in its text, and the
 * icon given (null for none) stands beside it, unlike the icon renderers whose columns change the
 * icon per cell.
 */
class NullCellRenderer extends TextRenderer {

    /**
     * The icon is fixed for every cell this renderer draws; null leaves the cell with text only.
     */
    NullCellRenderer(Icon icon) {
        setIcon(icon);
    }
}
