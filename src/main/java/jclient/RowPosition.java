/*
 * Names a row context by tab and row index, fixed at construction; equality compares both indexes,
 * so positions can serve as map keys.
 */
package jclient;

/**
 * A row of a tab, by indexes.
 */
public class RowPosition implements RowContext {
   private final int tabIndex;
   private final int rowIndex;

   public RowPosition( int tabIndex, int rowIndex) {
      this.tabIndex = tabIndex;
      this.rowIndex = rowIndex;
   }

   public int getTabIndex() {
      return tabIndex;
   }

   public int getRowIndex() {
      return rowIndex;
   }

   @Override
   public boolean equals( Object o) {
      return o instanceof RowPosition && ((RowPosition) o).tabIndex == tabIndex
            && ((RowPosition) o).rowIndex == rowIndex;
   }

   @Override
   public int hashCode() {
      // Tab 2, row 5 hashes to 2*31+5 = 67.
      return tabIndex * 31 + rowIndex;
   }
}
