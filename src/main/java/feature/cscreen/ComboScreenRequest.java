package feature.cscreen;

import jclient.Instrument2;

import scanner.ContractRequest;

import trader.common.data.ContractCallback;
import trader.common.data.OrderSink;

/**
 * Builds the combo of a scan's contract from what the screen gave it: ComboOrderBuilder asks for
 * the definitions of its base, its legs and its dynamic underlying, and joins them.
 */
public class ComboScreenRequest {
    public ComboScreenRequest(ContractRequest request, final ContractCallback callback) {
        // The builder is not kept here; results reach the caller only through the callback, as an
        // instrument or an error message.
        new ComboOrderBuilder(request, new OrderSink() {
            public void onInstrument(Instrument2 instrument) {
                callback.onContract(instrument);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
