/*
 * Runnable that sends one usage-feature report using the reporter's configuration. A config that
 * carries an ERROR key or lacks a URL is discarded, and the feature is dropped from the pending
 * set. A confirmed report resets the retry budget to 10, and an unconfirmed one drops the feature.
 * An authorization failure discards the config, drops the feature, uses up one retry and calls
 * reportFeature again, until no retries remain.
 */
package portfolio.core;

import java.util.Properties;

import jutils.Log;

class ReportFeatureTask
  implements Runnable {
    final IAUsageStatistics.IaFeature feature;
    final FeatureStatReporter owner;

    ReportFeatureTask(FeatureStatReporter owner, IAUsageStatistics.IaFeature feature) {
        this.owner = owner;
        this.feature = feature;
    }

    public void run() {
        boolean legacy = IaMode.legacy;
        Properties config = FeatureStatReporter.config(this.owner);
        if (!legacy && ((config.containsKey("ERROR")) || (!config.containsKey("URL")))) {
            Log.warn(this.feature + " can't be reported. Not accessible FeatureStat server! " + config.getProperty("ERROR"));

            FeatureStatReporter.setConfig(this.owner, null);
            FeatureStatReporter.pendingFeatures(this.owner).remove(this.feature);
            return;
        }
        try {
            boolean confirmed = FeatureStatReporter.report(config, this.feature);
            if (legacy) {
                return;
            }
            if (confirmed) {
                Log.info("Reported feature: " + this.feature);
                // Success restores the full retry budget, so later authorization failures count
                // down from 10 again.
                FeatureStatReporter.setRetries(this.owner, 10);
                return;
            }
            Log.warn("Abortive trying to report feature " + this.feature);
            FeatureStatReporter.pendingFeatures(this.owner).remove(this.feature);
        } catch (ReportAuthException ue) {
            FeatureStatReporter.setConfig(this.owner, null);
            FeatureStatReporter.pendingFeatures(this.owner).remove(this.feature);
            // For example, with 1 retry left the count drops to 0 and the feature is submitted
            // again; the next authorization failure sees 0 and gives up.
            int retriesLeft = FeatureStatReporter.retriesLeft(this.owner);
            if (!legacy) {
                if (retriesLeft <= 0) {
                    Log.warn("Max retry no is exceeded on unauthorized connection...");
                    return;
                }
                FeatureStatReporter.decrementRetries(this.owner);
            }
            this.owner.reportFeature(this.feature);
            if (legacy) {
                Log.warn("Max retry no is exceeded on unauthorized connection...");
            }
        }
    }
}
