package jalrorio;

import java.util.List;

import jclient.ClientContext;
import jclient.Instrument2;
import jutils.Log;

/**
 * Finds the definitions of a combo's legs on the exchange, each through the session's contract
 * lookup (a contract known already answers at once), and gives each leg with its definition to the
 * listener; the finish runs once every leg was answered, found or not.
 */
public class ComboLegLoader {
    private final ComboLegListener listener;
    private final List<ComboLeg> legs;
    private final Runnable finish;
    private final ClientContext context;
    private final String exchange;
    private int pending;

    public ComboLegLoader(ComboLegListener listener, List<ComboLeg> legs, Runnable finish, ClientContext context,
            String exchange) {
        this.listener = listener;
        this.legs = legs;
        this.finish = finish;
        this.context = context;
        this.exchange = exchange;
    }

    public void start() {
        // Pending is set before any lookup goes out, because a contract already known may answer
        // at once, inside the loop below.
        pending = legs.size();
        // Without legs no callback ever comes, so the finish has to run here.
        if (pending == 0 && finish != null) {
            finish.run();
        }
        for (final ComboLeg leg : legs) {
            context.contractLookup().lookup(leg.getConid(), exchange).addCallback(new trader.common.data.ContractCallback() {
                public void onContract(Instrument2 contract) {
                    listener.onLegResolved(contract.getSecDef(), leg);
                    answered();
                }

                public void onError(String reason) {
                    Log.info("No definition of the combo leg " + leg.getConid() + ": " + reason);
                    answered();
                }
            });
        }
    }

    /**
     * Synchronized so that answers on different threads count down one at a time; only the answer
     * that brings pending to zero runs the finish.
     */
    private synchronized void answered() {
        if (--pending == 0 && finish != null) {
            finish.run();
        }
    }
}
