package ia.riskfeed;

import jutils.Log;

import riskenv.IaAdapterIf;

/**
 * The risk feed's link to the client: its messages go to the client's log, marked as the risk
 * tools' own.
 */
public class RiskFeedAdapter implements IaAdapterIf {
    public void logMessage(String message) {
        // The "IA: " prefix sets the risk tools' lines apart in the client's shared log.
        Log.info("IA: " + message);
    }
}
