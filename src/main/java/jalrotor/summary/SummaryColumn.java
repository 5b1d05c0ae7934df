package jalrotor.summary;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortModel;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * A column of the account summary: the value a summary node holds under one key. Numeric columns
 * sort by the parsed value, text columns by the text.
 */
public class SummaryColumn extends NonEditableColumn implements ComparatorSource {
   private final String key;
   private final String header;
   private final boolean text;
   private final boolean unsortable;

   public SummaryColumn( String key, String header, boolean text, boolean unsortable) {
      this.key = key;
      this.header = header;
      this.text = text;
      this.unsortable = unsortable;
   }

   /** The summary key (tag) whose values the column shows */
   public String getKey() {
      return key;
   }

   public String getHeaderText() {
      return header;
   }

   public boolean isUnsortable() {
      return unsortable;
   }

   /** The node's value under this column's key */
   public String getText( SummaryNode node) {
      return node.getValue( key);
   }

   public void render( TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
      // Components other than labels are left as they are.
      if (component instanceof JLabel) {
         // A row that is not a SummaryNode, or has no value under the key, shows empty text.
         String value = row instanceof SummaryNode ? getText( (SummaryNode)row) : null;
         ((JLabel)component).setText( value == null ? "" : value);
      }
   }

   public Comparator getComparator( SortModel model) {
      // A new comparator on each call; it holds this column to read the values.
      return new SummaryComparator( this);
   }

   static boolean isTextColumn( SummaryColumn column) {
      return column.text;
   }

   /** The number a cell shows, without grouping commas; NaN for an empty or non-numeric text */
   static double parseValue( SummaryColumn column, String value) {
      if (value == null) {
         return Double.NaN;
      }
      try {
         // Grouping commas are dropped first: "1,234.50" gives 1234.5; "" or "n/a" give NaN.
         return Double.parseDouble( value.replace( ",", "").trim());
      } catch (NumberFormatException e) {
         return Double.NaN;
      }
   }
}
