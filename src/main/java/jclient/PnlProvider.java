package jclient;

import java.util.ArrayList;
import java.util.List;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;

import jutils.Log;

/**
 * The profit and loss of the positions an account holds in a contract, at a price.
 */
public class PnlProvider {
   /** The positions of the account (every account for the "All" group) in the contract of the id */
   public Pnl getPnl( AccountSpec spec, int conid, String exchange) {
      List<PortfolioRow> positions = new ArrayList<PortfolioRow>();
      for( PortfolioRow row : PortfolioType.IB.portfolio().getPositions()) {
         // Summary rows and rows without a contract are left out; with AccountSpec.ALL the row's
         // account is not checked.
         if( row.getContract() != null && row.getContract().getConid() == conid && !row.isSummary()
               && (spec == AccountSpec.ALL || Log.equal( spec.getId(), row.getAccountId()))) {
            positions.add( row);
         }
      }
      return new Pnl( positions);
   }

   public static class Pnl {
      private final List<PortfolioRow> positions;

      Pnl( List<PortfolioRow> positions) {
         this.positions = positions;
      }

      /**
       * What the positions gain at the price over their average cost, in money, or in percent of
       * their cost; 0 without positions or a valid price.
       */
      public double compute( double price, boolean inPercent) {
         double pnl = 0;
         double cost = 0;
         if( !Log.isValidPrice( price)) {
            return 0;
         }
         for( PortfolioRow position : positions) {
            // Quantity is signed, so a short position gains as the price falls: -100 at cost 50
            // and price 45 gives +500.
            pnl += position.getQuantity() * (price - position.getAverageCost());
            // Cost is a magnitude so long and short positions add up rather than cancel: 100 and
            // -100, both at 50, cost 10000.
            cost += Math.abs( position.getQuantity() * position.getAverageCost());
         }
         // No cost (no positions, or zero average cost) gives 0 percent rather than a division by
         // zero.
         return inPercent ? (cost == 0 ? 0 : pnl / cost * 100) : pnl;
      }
   }
}
