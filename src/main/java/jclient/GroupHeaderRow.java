package jclient;

import jalrotor.defaults.AccountSpec;

/**
 * A titled row heading a part of the models tree, such as all of an account's models ("Models Root
 * Row") or its independent positions ("Core"), keyed by the given key.
 */
public class GroupHeaderRow extends ModelRow {
   public GroupHeaderRow( TablePage page, String title, AccountSpec spec, boolean fixed, String key, boolean nested) {
      // The superclass takes title, key and then spec, unlike the order of this constructor.
      super( page, title, key, spec);
   }
}
