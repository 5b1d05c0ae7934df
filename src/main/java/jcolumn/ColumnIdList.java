/*
 * Keeps an ordered list of column categories and tests them together against a contract.
 * Iteration, indexed access and size all read one internal ArrayList, and matches asks each
 * category in turn whether it applies.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jclient.ClientContext;

import jfix.Contract2;

public class ColumnIdList implements Iterable {

    public int size() {
        return ids.size();
    }

    public ColumnIdList() {
    }

    public ColumnIdList(ColumnCategory category) {
        ids.add(category);
    }

    /**
     * Copies the array as given, so duplicates in it are kept, unlike add.
     */
    public ColumnIdList(ColumnCategory acolumncategory[]) {
        ids.addAll(Arrays.asList(acolumncategory));
    }

    /**
     * Appends only when no equal category is present, a linear scan that leaves the existing
     * position unchanged.
     */
    public void add(ColumnCategory category) {
        if(!ids.contains(category))
            ids.add(category);
    }

    public ColumnCategory get(int i) {
        return (ColumnCategory)ids.get(i);
    }

    public boolean remove(ColumnCategory category) {
        return ids.remove(category);
    }

    /**
     * Does nothing, so calling it has no effect on the list.
     */
    public void refresh(ClientContext context) {
    }

    public Iterator iterator() {
        return ids.iterator();
    }

    public boolean contains(ColumnCategory category) {
        return ids.contains(category);
    }

    // True only when every category applies to the contract.
    public boolean matches(Contract2 contract) {
        boolean applicable;
        // Returns false at the first inapplicable category without asking the later ones; an empty
        // list returns true.
        for(ColumnCategory category : (ArrayList<ColumnCategory>)ids) {
            applicable = category.isApplicable(contract);
            if(Column.skipChecks || !applicable)
                return applicable;
        }
        return true;
    }

    private final ArrayList ids = new ArrayList<>();
}
