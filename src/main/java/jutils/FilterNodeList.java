package jutils;

import java.util.ArrayList;

/**
 * The entries of a filter in the order they were set; a name may stand more than once.
 */
public class FilterNodeList extends ArrayList<FilterNode> {
   public void add( String name, String value) {
      // Appends even when the name is already present; contains finds an entry by name.
      add( new FilterNode( name, value));
   }
}
