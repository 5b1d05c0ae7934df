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

   public double getIncrement() {
      return increment;
   }

   /** the nearest multiple of the increment; a value that is not set stays as it is */
   public double round( double price) {
      if ( !jutils.Log.isValidValue( price)) {
         return price;
      }
      // in decimals, so that a price on the increment comes back as it was (99.6, not 99.60000000000001)
      java.math.BigDecimal step = java.math.BigDecimal.valueOf( increment);
      // Divides to a whole count of increments, half up, and multiplies back: 99.6004 at 0.001
      // gives 99600 steps, so 99.6. An increment of 0 throws ArithmeticException.
      return java.math.BigDecimal.valueOf( price).divide( step, 0, java.math.RoundingMode.HALF_UP).multiply( step).doubleValue();
   }
}
