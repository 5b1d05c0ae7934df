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
}
