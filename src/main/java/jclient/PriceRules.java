package jclient;

import jmarketrules.MarketRule;

/**
 * The price increments of a contract, from its market rule: the smallest one, which its prices are
 * shown to, and rounding of a price to the increment that applies at it.
 */
public class PriceRules {
   private final MarketRule rule;

   public PriceRules( MarketRule rule) {
      this.rule = rule;
   }

   /** the rule of the contract's lowest prices: its finest increment */
   public Rule getDefaultRule() {
      // Price 0 picks the rule's lowest band, whose increment is the finest.
      return new Rule( rule.getIncrement( 0));
   }

   /** the nearest price on the increment that applies at the price */
   public double roundToTick( double price) {
      // Rounds to the increment of the band the price itself falls in.
      return new PriceRule( rule.getIncrement( price)).round( price);
   }

   public static class Rule {
      private final Increment increment;

      Rule( double increment) {
         this.increment = new Increment( increment);
      }

      public Increment getIncrement() {
         return increment;
      }
   }

   public static class Increment {
      private final double value;

      Increment( double value) {
         this.value = value;
      }

      /** the value of one unit of the increment's last fraction digit: 0.01 for 0.05, 1 for a whole increment */
      public double getFractionDigits() {
         // stripTrailingZeros turns 0.050 into 0.05; toPlainString writes 1E-7 as 0.0000001, so
         // the digits can be counted.
         String text = java.math.BigDecimal.valueOf( value).stripTrailingZeros().toPlainString();
         int dot = text.indexOf( '.');
         // Counts the digits after the point: 0.05 has two, giving 10^-2 = 0.01; 25 has no point,
         // giving 1.
         return dot < 0 ? 1 : Math.pow( 10, -(text.length() - dot - 1));
      }
   }
}
