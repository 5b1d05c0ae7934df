/*
 * Sends feature-usage reports to a statistics server by HTTP POST, using connection properties
 * obtained from the client's SSO service. Public calls only queue tasks on a single-thread
 * executor, so the network work runs in order off the caller's thread. The SSO properties are
 * fetched lazily and cached in ssoProperties, and, unless bypass mode is on, each feature is
 * queued at most once through reportedFeatures.
 */
package portfolio.core;

import feature.ssoserver.SsoAction;
import feature.ssoserver.SsoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import jclient.ClientContext;

import jfix.BuildInfo;

import jutils.Log;

public class FeatureStatReporter {
    private static final String ENCODING = "UTF-8";
    /**
     * Pause between SSO retries in fetchSsoProperties, in milliseconds.
     */
    private static final int TIMEOUT_MS = 5000;
    /**
     * Bounds the SSO retry loop and sets the starting value of retriesLeft.
     */
    private static final int MAX_RETRIES = 10;

    private Properties ssoProperties = null;
    /**
     * Synchronized set of features already queued; a false result from add is what stops a second
     * report of the same feature.
     */
    private Set reportedFeatures = null;
    /**
     * Starts at MAX_RETRIES; only the static accessors below read or change it.
     */
    private int retriesLeft = MAX_RETRIES;
    /**
     * One worker thread, made by UsageReporterThreadFactory, so queued tasks run one at a time in
     * submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(new UsageReporterThreadFactory(this));

    public FeatureStatReporter() {
        reportedFeatures = Collections.synchronizedSet(new HashSet());
    }

    public void reportFeatureVersion(final String url, final String urlPath) {
        // Returns at once; the ConnectRetryTask does the posting on the executor thread.
        executor.execute(new ConnectRetryTask(this, url, urlPath));
    }

    public void reportFeature(IAUsageStatistics.IaFeature feature) {
        if (!RuntimeFlags.BYPASS) {
            // The feature is recorded before its task runs, so a send that later fails still
            // blocks a resubmission.
            if (!reportedFeatures.add(feature)) {
                return; // already reported
            }
        }
        executor.execute(new ReportFeatureTask(this, feature));
    }

    /**
     * Retrieves SSO connection properties.<br>
     * On error waits and retries a limited number of times.
     * 
     * @return the SSO connection {@link Properties}
     */
    private Properties fetchSsoProperties() {
        // Only a call that finds ssoProperties null makes SSO requests; later calls return the
        // cached value, and in bypass mode the cache is returned as is, possibly null.
        if (!RuntimeFlags.BYPASS) {

            // Request for ssoProperties first time
            if (ssoProperties == null) {

                final SsoAction mode = SsoAction.FEATURE_STAT;
                final SsoAction logMode = SsoAction.FEATURE_STAT;

                ssoProperties = requestSsoProperties(mode);

                // On error wait and retry
                for (int i = MAX_RETRIES + 1; ssoProperties.getProperty("URL") == null && i > 0; --i) {
                    Log.info("SSO error (" + ssoProperties.getProperty("ERROR") + ")");
                    // wait needs this object's monitor; a notify on the reporter ends the pause
                    // early, and an interrupt is only traced, so the loop goes on.
                    synchronized (this) {
                        try {
                            wait(TIMEOUT_MS);
                        } catch (InterruptedException e) {
                            Log.trace(e);
                        }
                    }
                    ssoProperties = requestSsoProperties(logMode);
                }
            }
        }

        return ssoProperties;
    }

    /**
     * Posts data to external reporting server (POST request)
     *
     * @return true if the report was sent
     */
    private static boolean sendFeatureReport(Properties ssoProperties, IAUsageStatistics.IaFeature feature)
            throws ReportAuthException {
        Log.info("Report: " + feature);

        return postUsageStat(ssoProperties, feature.name(), feature.getVersionInfo());
    }

    /**
     * Posts data to external reporting server (POST request)
     *
     * @param ssoProperties SSO connection properties
     * @param feature       Feature name
     * @param version       Feature's version
     *
     * @return true if the report was sent
     */
    private static boolean postUsageStat(Properties ssoProperties, String feature, String version)
            throws ReportAuthException {
        boolean result = false;
        try {
            HttpURLConnection postConn =
                    (HttpURLConnection) new URL(ssoProperties.getProperty("URL")).openConnection();
            postConn.setRequestMethod("POST");

            // The URL property gives the endpoint; every other property becomes a request header
            // of the same name.
            for (Map.Entry entry : ssoProperties.entrySet()) {
                if ("URL".equals(entry.getKey())) {
                    continue;
                }

                postConn.setRequestProperty(entry.getKey().toString(), entry.getValue().toString());
            }

            postConn.setDoOutput(true);

            OutputStream out = postConn.getOutputStream();
            StringBuilder sb = new StringBuilder();
            // The form body carries login and account name joined by a slash, the build version,
            // the feature id and its version, each URL-encoded in UTF-8.
            String account = ClientContext.getInstance().getLoginName() + "/" + ClientContext.getInstance().getAccountName();
            sb.append("account=").append(URLEncoder.encode(account, ENCODING));
            sb.append("&tws_version=").append(URLEncoder.encode(Integer.toString(BuildInfo.VERSION), ENCODING));
            sb.append("&feature_id=").append(URLEncoder.encode(feature, ENCODING));
            sb.append("&feature_version=").append(URLEncoder.encode(version, ENCODING));

            // URLEncoder output is ASCII, so the platform charset used by getBytes does not change
            // the bytes.
            out.write(sb.toString().getBytes());
            out.flush();

            // Success needs both HTTP 200 and a first response line of exactly OK; a 401 is thrown
            // as ReportAuthException to the caller, and other codes are only logged.
            if (postConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String line = new BufferedReader(new InputStreamReader(postConn.getInputStream())).readLine();
                if ("OK".equals(line)) {
                    result = true;
                } else {
                    Log.warn("Warning! FeatureStat server error: " + line);
                }
            } else if (postConn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new ReportAuthException();
            } else {
                Log.warn("Warning! FeatureStat server problem: " + postConn.getResponseCode()
                        + " " + postConn.getResponseMessage());
            }

            postConn.disconnect();

        } catch (MalformedURLException e) {
            Log.warn("Warning! FeatureStat URL problem: " + ssoProperties);
        } catch (IOException e) {
            Log.error(e);
        }
        return result;
    }

    /**
     * Requests and waits for the SSO server properties, necessary to connect to the usage statistic server.
     *
     * @param mode Action for which SSO requests information
     * @return SsoProperties for the action or null if service interrupted
     */
    private static Properties requestSsoProperties(SsoAction mode) {
        final SsoService ssoService = ClientContext.getInstance().getSsoService();
        final Thread currentThread = Thread.currentThread();
        final Properties properties = new Properties();
        final AtomicBoolean isWaiting = new AtomicBoolean(true);
        // The callback receives the properties object, the flag and this thread; the loop below
        // returns once the flag has been cleared.
        ssoService.request(mode, new SsoCallback(properties, isWaiting, currentThread));
        Log.info("Waiting for SSO Authentication: " + mode);

        // park may return spuriously or after an unpark, so the flag is rechecked on each pass;
        // the loop ends only on interrupt, and Thread.interrupted clears that status.
        do {
            if (!isWaiting.get()) {
                Log.info("SSO Authentication arrived: " + mode + " " + properties);
                return properties;
            }
            LockSupport.park();
        } while (!Thread.interrupted());

        Log.warn("Interrupted SSO Authentication: " + mode);
        // With bypass off an interrupt yields null; in bypass mode the properties object is
        // returned as it stands.
        if (!RuntimeFlags.BYPASS) {
            return null;
        }
        return properties;
    }

    // Access for the report tasks, which run on the reporter's thread

    static Properties config(FeatureStatReporter reporter) {
        return reporter.fetchSsoProperties();
    }

    /**
     * Setting null makes the next config call, outside bypass mode, run a fresh SSO request.
     */
    static void setConfig(FeatureStatReporter reporter, Properties properties) {
        reporter.ssoProperties = properties;
    }

    static Set pendingFeatures(FeatureStatReporter reporter) {
        return reporter.reportedFeatures;
    }

    static int retriesLeft(FeatureStatReporter reporter) {
        return reporter.retriesLeft;
    }

    static void setRetries(FeatureStatReporter reporter, int retries) {
        reporter.retriesLeft = retries;
    }

    static void decrementRetries(FeatureStatReporter reporter) {
        reporter.retriesLeft--;
    }

    static boolean report(Properties ssoProperties, IAUsageStatistics.IaFeature feature) throws ReportAuthException {
        return sendFeatureReport(ssoProperties, feature);
    }

    /** Reports a feature and its version, as reportFeatureVersion asked */
    static boolean applyConfig(Properties ssoProperties, String feature, String version) throws ReportAuthException {
        return postUsageStat(ssoProperties, feature, version);
    }
}
