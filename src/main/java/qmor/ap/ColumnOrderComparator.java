/*
 * Orders columns by ascending id, as the sort in AdditionalParameterColumnList needs; for ids 3100
 * and 3294, compareColumns returns -194. The list passed to the constructor is stored but never
 * read.
 */
package qmor.ap;

import java.util.Comparator;

import jcolumn.Column;

class ColumnOrderComparator implements Comparator {
    final AdditionalParameterColumnList columnList;

    ColumnOrderComparator(AdditionalParameterColumnList additionalParameterColumnList) {
        this.columnList = additionalParameterColumnList;
    }

    public int compareColumns(Column column, Column column2) {
        return column.getId() - column2.getId();
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareColumns((Column) first, (Column) second);
    }
}
