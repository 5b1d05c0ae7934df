package ia.riskfeed;

/**
 * The feed of risk data the risk tools read; stopped when they disconnect.
 */
public class RiskFeedService {
    /**
     * One feed for the whole program. stop only sets a flag that isStopped reports, and no method
     * here clears it.
     */
    private static final RiskFeedService INSTANCE = new RiskFeedService();

    private volatile boolean stopped;

    public static RiskFeedService getInstance() {
        return INSTANCE;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
