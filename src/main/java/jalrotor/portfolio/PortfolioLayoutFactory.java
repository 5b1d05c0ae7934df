package jalrotor.portfolio;

/**
 * Builds the default portfolio layouts.
 */
public class PortfolioLayoutFactory
{

   public static PortfolioLayout create( PortfolioType type)
   {
      return new PortfolioLayout( type);
   }

   /** The saved standard layout; a default one while the settings hold none */
   public static PortfolioLayout savedLayout()
   {
      PortfolioLayout layout = jclient.ClientContext.getInstance().getSettings().getUISettings().getPortfolioLayout();
      return layout != null ? layout : create( PortfolioType.STANDARD);
   }
}
