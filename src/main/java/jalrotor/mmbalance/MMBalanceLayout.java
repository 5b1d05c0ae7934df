package jalrotor.mmbalance;

import jtable.row.JtsTableLayout;

/**
 * Column layout of the margin and maintenance balance table.
 */
public class MMBalanceLayout
   extends JtsTableLayout
{

   public String getLayoutName()
   {
      return LAYOUT_NAME;
   }

   public String getPackageName()
   {
      return "jalrotor.mmbalance";
   }

   /** Brings a loaded layout to its views */
   public void initialize()
   {
      // Fires the change so the views rebuild their columns from the loaded layout.
      fireLayoutChanged();
   }

   public static final String LAYOUT_NAME = "MM_BALANCE_LAYOUT";
}
