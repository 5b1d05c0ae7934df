package jalrotor.marketvalue;

import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

/**
 * The market value rows of a table, found by the account (and segment) of their position.
 */
interface MarketValueModel {
   /** The position of the row whose account spec is the given one, or null when no row has it */
   AccountPosition findPosition( AccountSpec spec);
}
