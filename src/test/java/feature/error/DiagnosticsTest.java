/*
 * Exercises Diagnostics.upload, Diagnostics.deleteScreenshotFromBundle and ErrorUploadThread
 * against local HttpServer instances. The code under test finds each server through the
 * upload.server system property, and every test clears or restores that property in finally.
 * Received query strings and bodies are collected in lists that are read once the upload call has
 * returned.
 */
package feature.error;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.ClientContext;
import jutils.LogUtils;

/**
 * A report the user sends without screenshots loses its screenshot entries and keeps the rest; a sent
 * bundle reaches the upload server, named by user and file, and leaves no copy behind, nor does a refused one.
 */
class DiagnosticsTest {
    @Test
    void aSentBundleReachesTheUploadServerAndIsDeletedEitherWay(@TempDir Path dir) throws Exception {
        List<String> queries = new ArrayList<String>();
        List<byte[]> bodies = new ArrayList<byte[]>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/diagnostics/upload", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            bodies.add(exchange.getRequestBody().readAllBytes());
            // The first request is answered 200 and every later one 500, so the second upload is
            // refused. A length of -1 sends no response body.
            exchange.sendResponseHeaders(bodies.size() == 1 ? 200 : 500, -1);
        });
        server.start();
        // The earlier value is kept so the finally block can restore it, or clear the property if
        // none was set.
        String before = System.getProperty("upload.server");
        System.setProperty("upload.server", "http://localhost:" + server.getAddress().getPort() + "/diagnostics/upload");
        try {
            File sent = write(dir, "bundle.zip", "zipped");
            Diagnostics.upload("tina", sent);
            // The query names the user and the file's own name, not its full path.
            assertEquals(List.of("user=tina&file=bundle.zip"), queries);
            assertArrayEquals("zipped".getBytes("UTF-8"), bodies.get(0));
            assertFalse(sent.exists());

            // This second upload gets the 500 answer, yet the file is still expected to be
            // deleted.
            File refused = write(dir, "again.zip", "zipped");
            Diagnostics.upload("tina", refused);
            assertEquals(2, bodies.size());
            assertFalse(refused.exists());
        } finally {
            if (before == null) {
                System.clearProperty("upload.server");
            } else {
                System.setProperty("upload.server", before);
            }
            server.stop(0);
        }
    }

    @Test
    void screenshotsLeaveTheBundleAndTheOtherFilesStay(@TempDir Path dir) throws Exception {
        File settings = write(dir, "settings.xml", "<settings/>");
        File shot = write(dir, "screenshot1.jpg", "jpeg");
        File bundle = dir.resolve("report.zip").toFile();
        // Three paths are passed to the zip, one of which does not exist; after the screenshot is
        // removed, settings.xml is expected to be the only entry left.
        LogUtils.zip(bundle, new String[] {settings.getPath(), shot.getPath(), dir.resolve("missing.t").toString()});

        Diagnostics.deleteScreenshotFromBundle(bundle);

        List<String> names = new ArrayList<String>();
        String content = null;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(bundle))) {
            // content keeps the text of the last entry read; with a single entry left, that is the
            // text of settings.xml.
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
                content = new String(in.readAllBytes(), "UTF-8");
            }
        }
        assertEquals(List.of("settings.xml"), names);
        assertEquals("<settings/>", content);
    }

    @Test
    void aSentReportCarriesTheDescriptionTypedInTheProgramsLogFile() throws Exception {
        List<byte[]> bodies = new ArrayList<byte[]>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/upload", exchange -> {
            bodies.add(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        // nanoTime makes the description unique, so text left in an older log cannot satisfy the
        // check.
        String description = "the page froze after sort " + System.nanoTime();
        // System.out and System.err are saved so the finally block can put them back after the log
        // file has been started.
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setProperty("upload.server", "http://localhost:" + server.getAddress().getPort() + "/upload");
        try {
            obtator.jutils.Diagnostics.startLogFile(new File(ClientContext.getInstance().getSettingsDir()));
            // run() is called directly on this thread, so the upload has completed by the time it
            // returns.
            new ErrorUploadThread(null, description, false, true).run();
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.clearProperty("log.file");
            System.clearProperty("upload.server");
            server.stop(0);
        }
        String logs = "";
        // The uploaded body is a zip; the text of every entry whose name starts with "log." is
        // gathered for the check.
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(bodies.get(0)))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                logs += e.getName().startsWith("log.") ? new String(in.readAllBytes(), "UTF-8") : "";
            }
        }
        assertTrue(logs.contains("TEXT=" + description), logs);
    }

    /**
     * Writes the text as UTF-8 into a new file in dir, replacing any file of that name, and
     * returns the file.
     */
    private static File write(Path dir, String name, String text) throws Exception {
        File f = dir.resolve(name).toFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }
}
