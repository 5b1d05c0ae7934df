package portfolio.core;

/**
 * The risk tools' shared services: the reporter of their feature usage.
 */
class IaServices {
    private static final IaServices INSTANCE = new IaServices();

    private final FeatureStatReporter usageStatistics = new FeatureStatReporter();

    static IaServices getInstance() {
        return INSTANCE;
    }

    FeatureStatReporter getUsageStatistics() {
        return usageStatistics;
    }
}
