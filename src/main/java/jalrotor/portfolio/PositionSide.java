package jalrotor.portfolio;

/**
 * The side of the positions a portfolio section shows: long (held) or short.
 */
public enum PositionSide {
   LONG,
   SHORT;

   /**
    * A quantity of zero fits neither side.
    */
   public boolean accepts( int quantity) {
      return this == LONG ? quantity > 0 : quantity < 0;
   }
}
