/*
 * Walks the additional parameter column list and keeps the classes whose first category is the
 * scale orders group. It then requires exactly the four scale columns.
 */
package jcolumn.scale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import jcolumn.Column;
import jcolumn.ColumnGroups;

import qmor.ap.AdditionalParameterColumnList;

class ScaleColumnsCatalogueTest {

    /** Each scale order column is in the catalogue, so the additional parameters popup offers all four. */
    @Test
    void additionalParametersOfferEveryScaleColumn() {
        Set<Class<?>> offered = new HashSet<>();
        for (Object o : new AdditionalParameterColumnList()) {
            Column column = (Column) o;
            // The length check skips columns with no categories, which would otherwise throw on
            // index 0. The set absorbs duplicate columns of one class.
            if (column.getCategories().length > 0 && column.getCategories()[0] == ColumnGroups.SCALE_ORDERS) {
                offered.add(column.getClass());
            }
        }
        assertEquals(Set.of(ScaleInitComponentSizeColumn.class, ScaleSubsequentComponentSizeColumn.class,
                ScaleIncrementColumn.class, ScaleProfitOffsetColumn.class), offered);
    }
}
