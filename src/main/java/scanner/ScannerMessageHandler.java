package scanner;

import jclient.ClientContext;

import jfix.FixMessage;

import rallero.MarketDataManager;

/**
 * Hands the market scanner's user messages, its parameters and the results of its scans, to the
 * session's scanner manager.
 */
class ScannerMessageHandler implements MarketDataManager.Handler {
    private final ClientContext client;

    ScannerMessageHandler(ClientContext client) {
        this.client = client;
    }

    @Override
    public boolean onMessage(FixMessage message) {
        // The user message's sub type, the same field ScannerParametersQuery sends.
        String type = message.getField(6040);
        if (!String.valueOf(ScannerParametersQuery.PARAMETERS).equals(type)
                && !String.valueOf(ScannerParametersQuery.RESULTS).equals(type)) {
            // Every other sub type is not claimed here.
            return false;
        }
        client.getScannerManager().onMessage(message);
        // true marks the message as taken.
        return true;
    }
}
