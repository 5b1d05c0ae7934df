package jclient;

/**
 * A row that heads a group of rows of a tree page, such as an account and its positions; the
 * sorters keep it where it stands.
 */
public class GroupRow extends Row {
   protected GroupRow( Contract contract) {
      super( contract, true);
   }
}
