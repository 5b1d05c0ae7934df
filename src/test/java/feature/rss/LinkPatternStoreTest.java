/*
 * Loads link patterns through LinkPatternStore and compares their names. With rss.xml removed from
 * the settings directory the result is [News]. After writing an XML list of two LinkPattern
 * elements it is [Desk, Wire]. The file is deleted again in finally, so later loads fall back to
 * the predefined pattern.
 */
package feature.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import belvalio.LinkPattern;

import jclient.ClientContext;

/**
 * The feed list file of the settings directory names the link patterns the feeds are read with, in
 * place of the predefined one; without the file the predefined one stays.
 */
class LinkPatternStoreTest {
    @Test
    void theFeedListFileReplacesThePredefinedPattern() throws Exception {
        // createDirectories makes the settings directory if it is missing. Deleting any old
        // rss.xml makes the first load start with no file.
        Path file = Files.createDirectories(Paths.get(ClientContext.getInstance().getSettingsDir())).resolve("rss.xml");
        Files.deleteIfExists(file);
        assertEquals("[News]", names(load()));
        try {
            Files.writeString(file, "<list><belvalio.LinkPattern name=\"Desk\" supplier=\"Desk\" url=\"http://localhost/desk?s={tag}\"/>"
                    + "<belvalio.LinkPattern name=\"Wire\" supplier=\"Wire\" url=\"http://localhost/wire/{tag}\"/></list>");
            assertEquals("[Desk, Wire]", names(load()));
        } finally {
            Files.delete(file);
        }
    }

    private static LinkPattern[] load() throws Exception {
        CompletableFuture<LinkPattern[]> patterns = new CompletableFuture<LinkPattern[]>();
        // load answers through a callback. The future turns that into a blocking get that throws
        // TimeoutException if the callback has not run within 10 seconds.
        new LinkPatternStore().load(patterns::complete);
        return patterns.get(10, TimeUnit.SECONDS);
    }

    /**
     * Joins the names in array order with ", " inside brackets; two patterns give "[Desk, Wire]"
     * and an empty array gives "[]".
     */
    private static String names(LinkPattern[] patterns) {
        StringBuilder names = new StringBuilder("[");
        for (int i = 0; i < patterns.length; i++) {
            names.append(i > 0 ? ", " : "").append(patterns[i].getName());
        }
        return names.append("]").toString();
    }
}
