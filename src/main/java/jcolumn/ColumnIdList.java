package jcolumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jclient.ClientContext;

import jfix.Contract2;

/**
 * Ordered list of categories; add skips duplicates, but the array constructor does not.
 */
public class ColumnIdList implements Iterable {

    public int size() {
        return ids.size();
    }

    public ColumnIdList() {
    }

    public ColumnIdList(ColumnCategory columncategory) {
        ids.add(columncategory);
    }

    public ColumnIdList(ColumnCategory acolumncategory[]) {
        // Array contents are added as given, duplicates included.
        ids.addAll(Arrays.asList(acolumncategory));
    }

    public void add(ColumnCategory columncategory) {
        if(!ids.contains(columncategory))
            ids.add(columncategory);
    }

    public ColumnCategory get(int i) {
        return (ColumnCategory)ids.get(i);
    }

    public boolean remove(ColumnCategory columncategory) {
        return ids.remove(columncategory);
    }

    /**
     * Does nothing here.
     */
    public void refresh(ClientContext clientcontext) {
    }

    public Iterator iterator() {
        return ids.iterator();
    }

    public boolean contains(ColumnCategory columncategory) {
        return ids.contains(columncategory);
    }

    // True only when every category applies to the contract.
    public boolean matches(Contract2 contract2) {
        // Stops at the first category that does not apply; an empty list matches every contract.
        boolean flag;
        for(ColumnCategory columncategory : (ArrayList<ColumnCategory>)ids) {
            flag = columncategory.isApplicable(contract2);
            // With skipChecks on, only the first category decides the result.
            if(Column.skipChecks || !flag)
                return flag;
        }
        return true;
    }

    private final ArrayList ids = new ArrayList<>();
}
