package jalrotor.marketvalue;

import jalrotor.AccountPosition;

/**
 * A row of a market value table: one currency position of an account.
 */
public class MarketValueRow
{

   public MarketValueRow(AccountPosition position)
   {
      this.position = position;
   }

   public AccountPosition getPosition()
   {
      return position;
   }

   /** True when the row sums the positions of all accounts or of a group */
   public boolean isAggregate()
   {
      // A row without an account spec counts as a single account's. The position must not be null
      // here.
      return position.getAccountSpec() != null
            && (position.getAccountSpec().isAll() || position.getAccountSpec().isGroup());
   }

   private final AccountPosition position;
}
