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
}
