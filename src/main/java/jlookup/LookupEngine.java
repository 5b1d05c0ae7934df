package jlookup;

import java.util.Observable;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.ContractSpec;

import jutils.Log;

/**
 * Looks up the contracts a symbol names through the session, and tells its observers how the
 * lookup stands, as a message, on the event thread.
 */
public class LookupEngine extends Observable {

    public void lookup(String symbol) {
        // Text that Log.isNotEmpty rejects, or that is only whitespace, starts no lookup and
        // publishes nothing.
        if (!Log.isNotEmpty(symbol) || symbol.trim().isEmpty()) {
            return;
        }
        // Only the ends are trimmed, then the name is upper-cased: " ibm " is looked up as "IBM".
        final String name = symbol.trim().toUpperCase();
        ContractSpec spec = new ContractSpec();
        spec.setSymbol(name);
        publish("Looking up " + name + "...");
        ClientContext.getInstance().resolveContract(spec, (response, context, component) -> {
            // A null definition list counts as zero found.
            int found = response.getSecDefs() == null ? 0 : response.getSecDefs().size();
            if (found > 0) {
                publish(name + ": " + found + " contract" + (found == 1 ? "" : "s") + " found");
            } else {
                // The response's own message, when it has one, replaces the generic "no contract"
                // text.
                publish(Log.isNotEmpty(response.getMessage()) ? response.getMessage() : name + ": no contract found");
            }
        });
    }

    private void publish(final String message) {
        // Observers are notified on the event thread even when the callback runs on another
        // thread.
        SwingUtilities.invokeLater(() -> {
            // setChanged must come first, or notifyObservers does nothing.
            setChanged();
            notifyObservers(message);
        });
    }
}
