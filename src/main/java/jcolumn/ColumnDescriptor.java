package jcolumn;

import jtable.basic.TableView;

/**
 * What a column tells about itself: header, description and its index.
 */
public interface ColumnDescriptor {
    String getHeaderText();

    /**
     * The description may depend on the view it is shown in.
     */
    String getDescriptionText(TableView view);

    int getColumnIndex();
}
