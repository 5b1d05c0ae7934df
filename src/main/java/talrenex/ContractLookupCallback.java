package talrenex;

import jclient.Instrument2;

import trader.common.data.ContractCallback;

/**
 * Gives a position row its contract's definition once the lookup by id answers; without one the
 * row goes on from its report.
 */
class ContractLookupCallback implements ContractCallback
{
    private final ContractPositionRow row;

    ContractLookupCallback(ContractPositionRow row)
    {
        this.row = row;
    }

    public void onContract(Instrument2 contract)
    {
        // The row takes its definition from the contract that the lookup returned.
        row.updateFromMarketData(contract);
    }

    public void onError(String reason)
    {
        // The reason is dropped; the row only learns that no definition came.
        row.onNoECAvailable();
    }
}
