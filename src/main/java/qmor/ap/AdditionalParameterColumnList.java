/*
 * Builds a fixed, ordered list of columns from the shared OrderColumns.ALL_COLUMNS plus the extra
 * attribute columns created here. The columns are sorted by id and collapsed to one column per id.
 * The ids in columnIds are then moved to the front in that array's order, followed by the rest in
 * ascending id order. The list is assembled once in the constructor, and get and size read from
 * it.
 */
package qmor.ap;

import norrivio.attribs.PostOnly;
import norrivio.attribs.PricePrecautionaryPct;
import norrivio.attribs.PricePrecautionaryTicks;
import norrivio.attribs.pricecap.BypassPriceCap;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jcolumn.Column;
import jcolumn.ColumnCategory;
import jcolumn.ColumnGroups;
import jcolumn.OrderColumns;

public class AdditionalParameterColumnList extends AbstractList {
    // ids of the columns that come first, in this order
    private static final int[] columnIds = new int[]{3294, 3180, 3100, 3110, 3120, 3190, 3642};
    private final ArrayList columns;

    public AdditionalParameterColumnList() {
        LinkedHashMap map = new LinkedHashMap();
        // The map is keyed by column id and keeps insertion order, so after the id sort it holds
        // one column per id in ascending order. For a repeated id, the later column replaces the
        // earlier one in the earlier one's place.
        putColumns(map, this.sortedColumns());
        this.columns = new ArrayList(map.size());
        // The front ids are taken out of the map first, so the remaining values do not repeat
        // them.
        this.columns.addAll(removeColumns(map, columnIds));
        this.columns.addAll(map.values());
    }

    private ArrayList sortedColumns() {
        ArrayList columns = new ArrayList(OrderColumns.ALL_COLUMNS);
        columns.addAll(createColumns());
        // Collections.sort is stable, so columns with equal ids keep their order, with those
        // created here after the shared ones. The created ones therefore win in putColumns.
        Collections.sort(columns, new ColumnOrderComparator(this));
        return columns;
    }

    public Column getColumn(int index) {
        return (Column) this.columns.get(index);
    }

    @Override
    public int size() {
        return this.columns.size();
    }

    @Override
    public Iterator iterator() {
        return this.columns.iterator();
    }

    private static void putColumns(Map map, Collection collection) {
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            Column column = (Column) iterator.next();
            map.put(column.getId(), column);
            if (ColumnTable.guard != 0) {
                break;
            }
        }

    }

    /**
     * Removes each listed id from the map and returns the removed columns in the array's order.
     * Ids absent from the map are skipped, so the result may be shorter than ids.
     */
    private static List removeColumns(Map map, int[] ids) {
        int guard = ColumnTable.guard;
        ArrayList columns = new ArrayList();
        int[] idArray = ids;
        int length = ids.length;
        int index = 0;

        while (index < length) {
            Column column = (Column) map.remove(idArray[index]);

            if (guard == 0) {
                if (column != null) {
                    columns.add(column);
                }
                ++index;
            }

            if (guard != 0) {
                break;
            }
        }


        return columns;
    }

    /**
     * The receipt time column keeps whatever id its own class gives it. Post only and bypass price
     * cap get 100000 and 100001, which sort after any smaller id. The two precautionary columns
     * get the fixed ids 3372 and 3373.
     */
    private static List createColumns() {
        ArrayList columns = new ArrayList();
        int nextId = 100000;
        ColumnCategory columnCategory = ColumnGroups.ORDER_ATTRIBUTES;

        columns.add(new ReadOnlyReceiptTimeColumn());

        Column column = new PostOnlyColumn(PostOnly.INSTANCE, columnCategory);
        column.setId(nextId++);
        columns.add(column);

        column = new BypassPriceCapColumn(BypassPriceCap.INSTANCE, columnCategory);
        column.setId(nextId++);
        columns.add(column);


        column = new PrecautionaryTicksColumn(PricePrecautionaryTicks.INSTANCE, columnCategory);
        column.setId(3372);
        columns.add(column);


        column = new PrecautionaryPercentColumn(PricePrecautionaryPct.INSTANCE, columnCategory);
        column.setId(3373);
        columns.add(column);


        return columns;
    }

    @Override
    public Object get(int index) {
        return this.getColumn(index);
    }
}
