package portfolio.core;

/**
 * The risk tools' shared services: the reporter of their feature usage.
 */
class IaServices {
    /**
     * Made when the class loads, so getInstance needs no lock.
     */
    private static final IaServices INSTANCE = new IaServices();

    private final FeatureStatReporter usageStatistics = new FeatureStatReporter();

    /** runs the risk tools' delayed work, one task at a time */
    private final java.util.Timer scheduler = new java.util.Timer("IaScheduler", true);

    static IaServices getInstance() {
        return INSTANCE;
    }

    private final IaState state = new IaState();

    /** what the risk tools keep of the application */
    IaState state() {
        return state;
    }

    java.util.Timer getScheduler() {
        return scheduler;
    }

    FeatureStatReporter getUsageStatistics() {
        return usageStatistics;
    }
}
