/*
 * Serves a version map and three jars from a local HTTP server, points the download and sso URLs
 * at it, and checks the loader end to end. The version map is stored as XML properties keyed by
 * this build's version and names risknav 2.9.0 and pivot 1.5.4. The risknav jar carries a freshly
 * compiled adapter and Build-No 42. A count of full GETs of that jar shows it is fetched once, and
 * that downloadIfNeeded keeps a local copy as new as the server's. A post to /sso shows that the
 * launcher reports the feature.
 */
package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import belvalio.Settings;
import jfix.UiConstants;
import riskenv.RiskNavAdapterIf;
import trader.common.DownloadLocation;

/**
 * The Risk Navigator comes from the download location: the version map names the jars of this
 * build, they are fetched into the data directory and the adapter is loaded from them; a jar as new
 * as the server's is not fetched again. Once it is loaded, the launcher reports its use to the
 * statistics server that single sign-on names (sso.url).
 */
class RiskNavLoaderTest {

    /**
     * Binary name of the adapter class; jar turns it into the entry path by replacing dots with
     * slashes.
     */
    private static final String ADAPTER = "com.ibh.riskNav.driver.RiskNavAdapterImpl";

    @Test
    void loadsTheAdapterFromTheJarsTheVersionMapNames() throws Exception {
        Properties versionMap = new Properties();
        // The only entry is keyed by this build's version, and its value lists the component
        // versions as name=value lines.
        versionMap.setProperty(String.valueOf(UiConstants.twsVersion), "risknav.version=2.9.0\npivot.version=1.5.4\n");
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        versionMap.storeToXML(xml, null);
        Map<String, byte[]> files = new HashMap<>();
        files.put("/risknav/risknav_versionmap.xml", xml.toByteArray());
        files.put("/risknav/risknav-2.9.0.jar", jar("42", adapterClass()));
        files.put("/risknav/pivot-1.5.4.jar", jar("7", null));
        files.put("/risknav/riskNavOther-1.2.jar", jar("3", null));
        AtomicInteger riskNavFetches = new AtomicInteger();
        BlockingQueue<String> usage = new LinkedBlockingQueue<>();

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] data = files.get(exchange.getRequestURI().getPath());
            // HEAD requests get headers only and are not counted, so the counter tracks full
            // downloads of the risknav jar alone.
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            if (data != null && !head && exchange.getRequestURI().getPath().endsWith("risknav-2.9.0.jar")) {
                riskNavFetches.incrementAndGet();
            }
            // Every response, 404s included, carries the same Last-Modified header, so each local
            // copy is compared against one fixed server time.
            exchange.getResponseHeaders().add("Last-Modified", "Tue, 01 Dec 2026 10:00:00 GMT");
            // A length of -1 means no body, used for 404s and HEAD requests; otherwise it is the
            // file's exact length.
            exchange.sendResponseHeaders(data == null ? 404 : 200, data == null || head ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (data != null && !head) {
                    out.write(data);
                }
            }
        });
        server.createContext("/sso", exchange -> {
            String post = exchange.getRequestURI().getQuery() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("OK\n".getBytes(StandardCharsets.US_ASCII));
            exchange.close();
            // The post is queued only after the reply is written and closed, so a queued report
            // means the client already got its OK.
            usage.add(post);
        });
        server.start();
        // The thread's context class loader is saved and restored in finally, so whatever the
        // loading sets there does not carry into other tests.
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        try {
            System.setProperty("obtator.download.url", "http://localhost:" + server.getAddress().getPort() + "/");
            System.setProperty("sso.url", "http://localhost:" + server.getAddress().getPort() + "/sso");
            File dataDir = new File(Settings.getDataDirectory());
            dataDir.mkdirs();
            // Deleting the local copies forces the first getAdapter to download them, so exactly
            // one fetch of the risknav jar is expected after it.
            for (String name : new String[] {"risknav-2.9.0.jar", "pivot-1.5.4.jar", "riskNavOther-1.2.jar"}) {
                new File(dataDir, name).delete();
            }

            RiskNavAdapterIf adapter = RiskNavLoader.getAdapter();
            assertNotNull(adapter, "the adapter of the downloaded jars");
            assertEquals(ADAPTER, adapter.getClass().getName());
            // The build string must start with the Build-No value 42 written into the risknav
            // jar's manifest.
            assertTrue(RiskNavLoader.riskNavBuild.startsWith("42"), RiskNavLoader.riskNavBuild);
            assertEquals(1, riskNavFetches.get());

            File riskNavJar = new File(dataDir, "risknav-2.9.0.jar");
            // The jar is already on disk from the first load, so this returns true without another
            // GET, and the count stays at 1.
            assertTrue(RiskNavLoader.downloadIfNeeded(DownloadLocation.RISKNAV_FILES.getFile("risknav-2.9.0.jar"), riskNavJar.getPath()));
            assertEquals(1, riskNavFetches.get(), "a jar as new as the server's is kept");
            // The server has no such file and answers 404, so downloadIfNeeded returns false.
            assertFalse(RiskNavLoader.downloadIfNeeded(DownloadLocation.RISKNAV_FILES.getFile("risknav-9.9.9.jar"),
                    new File(dataDir, "risknav-9.9.9.jar").getPath()));

            // Loading through the launcher must trigger the usage post that the /sso handler
            // queues.
            assertNotNull(new RiskNavLauncher(null).load());
            String report = usage.poll(10, TimeUnit.SECONDS);
            assertNotNull(report, "the use of the Risk Navigator is reported");
            assertTrue(report.startsWith("action=FeatureStat ") && report.contains("&feature_id=RiskNav&"), report);
        } finally {
            Thread.currentThread().setContextClassLoader(context);
            server.stop(0);
            System.clearProperty("obtator.download.url");
            System.clearProperty("sso.url");
        }
    }

    /** the class file of an adapter implementation, compiled here */
    private static byte[] adapterClass() throws Exception {
        // Compiles a one-line adapter source against the test class path with the system compiler;
        // a nonzero exit fails the test, and the compiler is null on a runtime without one.
        Path dir = Files.createTempDirectory("risknav-src");
        Path source = dir.resolve("RiskNavAdapterImpl.java");
        Files.writeString(source, "package com.ibh.riskNav.driver; public class RiskNavAdapterImpl implements riskenv.RiskNavAdapterIf {}");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", System.getProperty("java.class.path"), "-d", dir.toString(), source.toString()));
        return Files.readAllBytes(dir.resolve("com/ibh/riskNav/driver/RiskNavAdapterImpl.class"));
    }

    /**
     * Builds an in-memory jar whose manifest carries the given Build-No, and adds the adapter
     * class entry only when class bytes are given.
     */
    private static byte[] jar(String buildNo, byte[] adapterClass) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Build-No", buildNo);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream out = new JarOutputStream(bytes, manifest)) {
            if (adapterClass != null) {
                out.putNextEntry(new JarEntry(ADAPTER.replace('.', '/') + ".class"));
                out.write(adapterClass);
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
