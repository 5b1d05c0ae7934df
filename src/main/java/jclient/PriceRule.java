package jclient;

/**
 * Rounds prices to the increment a contract is quoted in.
 */
public class PriceRule {
   /** bonds are quoted to a thousandth of their face value's percent */
   public static final PriceRule BOND = new PriceRule( 0.001);

   private final double increment;

   public PriceRule( double increment) {
      this.increment = increment;
   }

   /** the nearest multiple of the increment; a value that is not set stays as it is */
   public double round( double price) {
      if ( !jutils.Log.isValidValue( price)) {
         return price;
      }
      return Math.round( price / increment) * increment;
   }
}
