package cybezo;

import jclient.ClientContext;
import jclient.Instrument2;

import com.ib.chart.gui.ActionSpec;

/**
 * What a command typed into a window's contract field acts on: the session, and the window's spec
 * that takes the contract the command names.
 */
public class ActionTarget {
    private final ClientContext client;
    private final ActionSpec spec;

    public ActionTarget(ClientContext client, ActionSpec spec) {
        this.client = client;
        this.spec = spec;
    }

    public ClientContext getClient() {
        return client;
    }

    public void apply(Instrument2 instrument) {
        // The spec takes the contract; the session is only held for getClient.
        spec.apply(instrument);
    }
}
