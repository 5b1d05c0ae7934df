package jalrotor.portfolio;

import jtable.row.JtsTableLayout;

/**
 * Column layout of a portfolio table, standard or FX.
 */
public class PortfolioLayout
   extends JtsTableLayout
{
   private boolean fx;

   public PortfolioLayout( PortfolioType type)
   {
      // Every type but FX uses the standard layout name.
      fx = type == PortfolioType.FX;
   }

   public String getLayoutName()
   {
      return fx ? "FX_PORTFOLIO_LAYOUT" : "PORTFOLIO_LAYOUT";
   }

   public String getPackageName()
   {
      return "jalrotor.portfolio";
   }

   public boolean isFx()
   {
      return fx;
   }

   public void setFx( boolean fx)
   {
      this.fx = fx;
   }

   /** Shows or hides the column of that id; false when there is none or it already was so */
   public boolean enableColumn( int id, boolean shown)
   {
      jtable.basic.IColumn column = findColumn( id);
      // A false return lets the caller skip apply when nothing changed.
      if (column == null || column.shown() == shown) {
         return false;
      }
      column.setShown( shown);
      return true;
   }

   /** Brings the changed columns to the views */
   public void apply()
   {
      // Views change only when this fires, so call it after enableColumn.
      fireLayoutChanged();
   }

   /** Brings a loaded layout to its views */
   public void init()
   {
      fireLayoutChanged();
   }
}
