package feature.optionhedger.rollover;

import jalrotor.defaults.AccountSpec;

import jclient.Instrument2;

import portfolio.core.OptionContract;

/**
 * A position the option rollover rolls: its instrument, the account it goes to, its whole quantity
 * and the option contract of its row.
 */
public class RolloverItem
{
    private final Instrument2 instrument;
    private final AccountSpec account;
    private final int quantity;
    /**
     * Not final, unlike the other fields: null until setContract is called, and setContract may
     * replace it later.
     */
    private OptionContract contract;

    public RolloverItem(Instrument2 instrument, AccountSpec account, int quantity)
    {
        this.instrument = instrument;
        this.account = account;
        this.quantity = quantity;
    }

    public void setContract(OptionContract contract)
    {
        this.contract = contract;
    }
}
