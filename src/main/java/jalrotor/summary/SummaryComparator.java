/*
 * Orders summary rows by one column's cell text, either as numbers or as strings depending on the
 * column, and treats every pair as equal when the column is unsortable.
 */
package jalrotor.summary;

import java.util.Comparator;

import jcolumn.sort.SortUtils;

public class SummaryComparator implements Comparator {
   final SummaryColumn column;
   
   public SummaryComparator( SummaryColumn column) {
      this.column = column;
   }

   public final int compare(Object o1, Object o2) {
      if ( column.isUnsortable() ) {
         return 0;
      }
      
      // Objects that are not summary nodes compare with null text.
      SummaryNode nodeA = o1 instanceof SummaryNode ? (SummaryNode)o1 : null;
      SummaryNode nodeB = o2 instanceof SummaryNode ? (SummaryNode)o2 : null;
      
      // children are sorted by their parent's value
      if (nodeA != null && nodeA.getParent() != null) {
         nodeA = nodeA.getParent();
      }
      
      if (nodeB != null && nodeB.getParent() != null) {
         nodeB = nodeB.getParent();
      }
      
      String val1 = nodeA != null ? column.getText( nodeA) : null;
      String val2 = nodeB != null ? column.getText( nodeB) : null;
      boolean compareAsText = SummaryColumn.isTextColumn(column);
      if ( !compareAsText) {

         double v1 = SummaryColumn.parseValue(column, val1);
         double v2 = SummaryColumn.parseValue(column, val2);
         // Example: 2.5 against 10 gives -1; if either value is NaN every comparison is false and
         // the result falls through to 0.
         return v1 > v2 ? 1 : v1 == v2 ? 0 : v2 > v1 ? -1 : 0;
      }
      
      return SortUtils.compareStrings( val1, val2 );
   }
}
