package jalrotor.portfolio;

/**
 * Builds the default portfolio layouts.
 */
public class PortfolioLayoutFactory
{

   /** A layout of the type; the standard one shows each position's symbol, quantity, cost, price, value and unrealized P&L */
   public static PortfolioLayout create( PortfolioType type)
   {
      PortfolioLayout layout = new PortfolioLayout( type);
      // Only the standard layout gets default columns; an FX one starts empty.
      if (type == PortfolioType.STANDARD) {
         // This relies on the kinds running from SYMBOL to UNREALIZED_PNL without gaps.
         for (int kind = PortfolioColumn.SYMBOL; kind <= PortfolioColumn.UNREALIZED_PNL; kind++) {
            layout.add( new PortfolioColumn( kind));
         }
      }
      return layout;
   }

   /** The saved standard layout; a default one while the settings hold none */
   public static PortfolioLayout savedLayout()
   {
      PortfolioLayout layout = jclient.ClientContext.getInstance().getSettings().getUISettings().getPortfolioLayout();
      // A null from the settings falls back to a new standard layout.
      return layout != null ? layout : create( PortfolioType.STANDARD);
   }
}
