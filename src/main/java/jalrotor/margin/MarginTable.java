/*
 * Defines the margin table over the account table base, together with marginCount, a static
 * counter shared by all instances that MarginPanel raises and MarginRowHandler checks.
 */
package jalrotor.margin;

import jalrotor.base.AccountTable;
import jalrotor.base.RowHandler;

import belvalio.IContentProvider;

public class MarginTable
   extends AccountTable
{

   public MarginTable(IContentProvider contentProvider, RowHandler rowHandler)
   {
      super(contentProvider, "Account Margin Table", rowHandler, defaultOptions);
   }

   private static final String TABLE_TITLE = "Account Margin Table";
   public static int           marginCount         = 0;

}
