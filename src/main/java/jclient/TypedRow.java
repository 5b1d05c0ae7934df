package jclient;

/**
 * A row of a tree page that has a row state, which the sorters read to keep rows of some states
 * where they stand.
 */
public class TypedRow extends Row {
   /**
    * 0 until set.
    */
   private int rowState;

   /** an empty row of the page, filled in later */
   public TypedRow( TablePage page) {
      // Only the page is set; the row starts with no contract.
      setDescriptor( page);
   }

   @Override
   public boolean isTypedRow() {
      return true;
   }

   public int getRowState() {
      return rowState;
   }

   public void setRowState( int rowState) {
      this.rowState = rowState;
   }

   /** the row's instrument can be acted on */
   private boolean flag;

   public boolean getFlag() {
      return flag;
   }

   public void setFlag( boolean flag) {
      this.flag = flag;
   }
}
