/*
 * Runs a local HTTP server as the statistics endpoint, points sso.url at it and reports the same
 * feature twice from a logged-on session. The handler queues each request's query and body joined
 * by a space. Exactly one post must arrive, starting with the FeatureStat action and holding the
 * RiskNav feature id, and no second post within a further second.
 */
package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import jclient.ServerLogon;

/** A used feature is posted once, with the session's account, to the statistics server that single sign-on names (the setting sso.url). */
class FeatureStatReporterTest {
    @Test
    void aFeatureIsReportedOnceWithTheUserAndAccount() throws Exception {
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which getAddress reads back to build the URL.
        HttpServer stats = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        stats.createContext("/sso", exchange -> {
            posts.add(exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] ok = "OK\n".getBytes(StandardCharsets.US_ASCII);
            // The length passed is the exact body size, 3 bytes, so the reply goes out with a
            // fixed content length.
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        stats.start();
        System.setProperty("sso.url", "http://localhost:" + stats.getAddress().getPort() + "/sso");
        ServerLogon logon = new ServerLogon("ann");
        try {
            logon.connectAccount();
            FeatureStatReporter reporter = new FeatureStatReporter();
            reporter.reportFeature(IAUsageStatistics.IaFeature.RiskNav);
            reporter.reportFeature(IAUsageStatistics.IaFeature.RiskNav);
            String post = posts.poll(10, TimeUnit.SECONDS);
            assertNotNull(post, "nothing reported");
            assertTrue(post.startsWith("action=FeatureStat "), post);
            assertTrue(post.contains("%2FUann&tws_version="), post);
            assertTrue(post.contains("&feature_id=RiskNav&"), post);
            assertNull(posts.poll(1, TimeUnit.SECONDS), "a feature is reported once");
        } finally {
            logon.close();
            stats.stop(0);
            // Clearing the property keeps the stopped server's URL from reaching later tests.
            System.clearProperty("sso.url");
        }
    }
}
