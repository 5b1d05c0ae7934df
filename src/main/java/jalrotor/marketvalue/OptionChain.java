package jalrotor.marketvalue;

import jalrotor.AccountPosition;

/**
 * A row of a market value table: one currency position of an account.
 */
public class OptionChain
{

   public OptionChain(AccountPosition position)
   {
      this.position = position;
   }

   public AccountPosition getPosition()
   {
      return position;
   }

   private final AccountPosition position;
}
