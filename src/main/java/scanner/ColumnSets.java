/*
 * A list of ColumnSet items that names its item class for XML list handling, finds a set by name
 * and clones deeply.
 */
package scanner;

import java.util.ArrayList;
import java.util.Iterator;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class ColumnSets extends ArrayList implements DontObfuscate, ListOfXmlables {

	public Class getItemClass() {
        return ColumnSet.class;
    }

	public String getItemName() {
        return null;
    }

    /**
     * Returns the first set whose name equals the given one; a null or empty name returns null
     * without searching.
     */
    public ColumnSet findByName(final String name) {
        if (Log.isNotEmpty(name)) {
            for (final Iterator it = iterator(); it.hasNext(); ) {
                final ColumnSet set = (ColumnSet) it.next();
                if (Log.isEqual(set.getName(), name)) {
                    return set;
                }
            }
        }

        return null;
    }

    /**
     * clone columns
     */
    @Override
    public Object clone() {
        // super.clone copies only the list, so clearing it and adding a clone of each set keeps
        // the copy from sharing ColumnSet objects with this list.
        final ColumnSets copy = (ColumnSets) super.clone();
        copy.clear();

        for (final Iterator it = iterator(); it.hasNext(); ) {
            final ColumnSet set = (ColumnSet) it.next();
            copy.add((ColumnSet) set.clone());
        }

        return copy;
    }
}
