package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import trader.common.DownloadLocation;

/**
 * The Risk Navigator's files come from the download location: fetched when missing or older than the
 * server's, kept when up to date, and a missing one is reported as not downloaded.
 */
class RiskNavLoaderTest {

    @Test
    void downloadsMissingOrStaleFilesAndKeepsCurrentOnes() throws Exception {
        Path dir = Files.createTempDirectory("risknav");
        System.setProperty("settings.dir", dir.toString());
        String[] body = {"first"};
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/risknav/risknav-1.15.0.jar", exchange -> {
            byte[] data = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Last-Modified", "Tue, 01 Dec 2026 10:00:00 GMT");
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!"HEAD".equals(exchange.getRequestMethod())) {
                    out.write(data);
                }
            }
        });
        server.start();
        try {
            System.setProperty("obtator.download.url", "http://localhost:" + server.getAddress().getPort() + "/");
            File local = dir.resolve("risknav-1.15.0.jar").toFile();

            assertTrue(RiskNavLoader.downloadIfNeeded(DownloadLocation.RISKNAV_FILES.getFile("risknav-1.15.0.jar"), local.getPath()));
            assertEquals("first", Files.readString(local.toPath()));

            body[0] = "second";
            assertTrue(RiskNavLoader.downloadIfNeeded(DownloadLocation.RISKNAV_FILES.getFile("risknav-1.15.0.jar"), local.getPath()));
            assertEquals("first", Files.readString(local.toPath()), "a file newer than the server's is kept");

            assertTrue(local.setLastModified(0));
            assertTrue(RiskNavLoader.downloadIfNeeded(DownloadLocation.RISKNAV_FILES.getFile("risknav-1.15.0.jar"), local.getPath()));
            assertEquals("second", Files.readString(local.toPath()), "an older file is fetched again");

            assertFalse(RiskNavLoader.downloadIfNeeded(DownloadLocation.RISKNAV_FILES.getFile("pivot-1.4.9.jar"),
                    dir.resolve("pivot-1.4.9.jar").toString()));
        } finally {
            server.stop(0);
            System.clearProperty("obtator.download.url");
        }
    }
}
