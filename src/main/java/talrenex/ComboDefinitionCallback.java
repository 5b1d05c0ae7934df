package talrenex;

import jalrorio.ConidExchangeComboKey;

import jclient.Instrument2;

import trader.common.data.ContractCallback;

/**
 * Gives a combo's position row the combo's definition, its legs described, once the request of its
 * key answers; without one the row goes on from its report.
 */
class ComboDefinitionCallback implements ContractCallback
{
    private final ContractPositionRow row;
    private final ConidExchangeComboKey key;

    ComboDefinitionCallback(ContractPositionRow row, ConidExchangeComboKey key)
    {
        this.row = row;
        this.key = key;
    }

    public void onContract(Instrument2 combo)
    {
        // The definition has arrived, and the row takes the combo and its legs from it.
        row.updateFromMarketData(combo);
    }

    public void onError(String reason)
    {
        jutils.Log.info("No legs of combo " + key + ": " + reason);
        // The failure is only logged. The row is told that no definition came and goes on from its
        // report.
        row.onNoECAvailable();
    }
}
