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
     * Returns the first set whose name equals name, or null when none does or name is empty.
     */
    public ColumnSet findByName(final String name) {
        if (Log.isNotEmpty(name)) {
            for (final Iterator it = iterator(); it.hasNext(); ) {
                final ColumnSet obj = (ColumnSet) it.next();
                if (Log.isEqual(obj.getName(), name)) {
                    return obj;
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
        // super.clone shares the same ColumnSet objects, so the copy is emptied and refilled with
        // a clone of each set.
        final ColumnSets obj = (ColumnSets) super.clone();
        obj.clear();

        for (final Iterator it = iterator(); it.hasNext(); ) {
            final ColumnSet set = (ColumnSet) it.next();
            obj.add((ColumnSet) set.clone());
        }

        return obj;
    }
}
