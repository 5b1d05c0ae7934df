package feature.clearing;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The order whose clearing is chosen: its account, its clearing, the accounts the clearing lookup
 * found, and its give-up and step-out brokers.
 */
public interface OrderContext
{
    AccountSpec getAccount();

    Clearing getClearing();

    AccountRegistry getAccountRegistry();

    boolean isEditable();

    boolean hasGiveUp();

    String getGiveUpBroker();

    boolean hasStepOut();

    /** the accounts the order may be cleared through */
    default AccountRegistry getAccounts()
    {
        return getAccountRegistry();
    }

    default String getAccountCode()
    {
        // Null when the order has no account.
        return getAccount() == null ? null : getAccount().getId();
    }

    /** the exchange the order goes to; "" when it names none */
    default String getExchange()
    {
        return "";
    }

    /** the route the order is sent by: its exchange */
    default String getRoute()
    {
        // Follows getExchange unless overridden, so by default it is "".
        return getExchange();
    }

    default SymbolInfo getSymbolInfo()
    {
        // By default an empty symbol: root "" and no suffix.
        return new SymbolInfo("");
    }

    /** the mode its account's clearing profile is read for: its clearing's firm */
    default String getClearingMode()
    {
        // Reads the clearing's name, not its code; null without a clearing.
        return getClearing() == null ? null : getClearing().getName();
    }

    /** an order cleared by a special arrangement, whose clearing shows as such */
    default boolean isSpecial()
    {
        return false;
    }

    default Object getOrderType()
    {
        return "";
    }
}
