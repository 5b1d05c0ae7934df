package portfolio.core;

/**
 * The usage statistics of the risk tools: the features whose use is reported.
 */
class IAUsageStatistics {

    /** a reported feature; its name is the feature id sent, with the feature's version */
    enum IaFeature {
        RiskNav;

        /** the feature's version, as reported beside its id: the client's build */
        String getVersionInfo() {
            // Every feature reports the same value, the client's build number as text.
            return Integer.toString(jfix.BuildInfo.VERSION);
        }
    }
}
