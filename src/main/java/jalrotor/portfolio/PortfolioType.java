package jalrotor.portfolio;

/**
 * The kinds of portfolio table: standard positions, or FX positions.
 */
public enum PortfolioType {
   /**
    * Only STANDARD gets default columns from the factory.
    */
   STANDARD,
   FX
}
