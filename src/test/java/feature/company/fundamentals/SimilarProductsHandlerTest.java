/*
 * Feeds a list of similar products scans to a SimilarProductsHandler and reads the sections it
 * loads into its callback. It then registers a second callback with the same SectionsManager and
 * publishes a later scan list through the client context. It checks that the manager delivers
 * rebuilt sections to that callback. Sections are found by title, and their expanded state follows
 * whether the scan found products.
 */
package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

/**
 * The similar products scans become sections of the fundamentals pages: one per scan, expanded
 * when it found products; later scans from the service rebuild the sections for whoever asked.
 */
class SimilarProductsHandlerTest {

    /**
     * Linear search by title over the loaded sections; returns the first match or null, so callers
     * can assert presence or read the section directly.
     */
    private static ISection find(ActiveSections sections, String title) {
        for (Object o : sections) {
            if (title.equals(((ISection) o).getTitle())) {
                return (ISection) o;
            }
        }
        return null;
    }

    @Test
    void scansBecomeSectionsAndLaterScansRebuildThem() throws Exception {
        // Points settings.dir at a new temporary directory before the manager is created.
        System.setProperty("settings.dir", Files.createTempDirectory("similar").toString());
        SectionsManager manager = new SectionsManager();
        // The handler's callback stores the sections here, and they are read straight after
        // onSuccess, so that delivery must happen within the call.
        ActiveSections[] loaded = new ActiveSections[1];
        SimilarProductsScanList scans = new SimilarProductsScanList();
        // One scan with two product ids and one with none: the first must come back expanded and
        // the second collapsed.
        scans.add(new SimilarProductsScan("SimPeersA", Arrays.asList(8101, 8102)));
        scans.add(new SimilarProductsScan("SimEmptyA", Collections.<Integer>emptyList()));

        new SimilarProductsHandler(manager, new ActiveSectionsCallback() {
            public void onSectionsLoaded(ActiveSections sections) {
                loaded[0] = sections;
            }

            public void onSectionsError(String value) {
            }
        }).onSuccess(scans);

        ISection peers = find(loaded[0], "SimPeersA");
        assertNotNull(peers);
        assertTrue(peers.isExpanded());
        assertEquals(SectionType.SIMILAR_PRODUCTS, peers.getType().getSectionType());
        assertFalse(find(loaded[0], "SimEmptyA").isExpanded());

        // Completed only by a delivery that contains the later scan's section, so any earlier
        // delivery to this callback is ignored.
        CompletableFuture<ActiveSections> rebuilt = new CompletableFuture<>();
        manager.requestActiveSections(new ActiveSectionsCallback() {
            public void onSectionsLoaded(ActiveSections sections) {
                if (find(sections, "SimLaterA") != null) {
                    rebuilt.complete(sections);
                }
            }

            public void onSectionsError(String value) {
            }
        });
        SimilarProductsScanList later = new SimilarProductsScanList();
        later.add(new SimilarProductsScan("SimLaterA", Arrays.asList(8103)));
        // Publishing through the context, not through the handler, is what must reach the manager
        // and trigger the rebuild.
        ClientContext.getInstance().getSimilarProducts().publish(later);
        // get waits at most 5 seconds and throws a TimeoutException if the rebuilt sections never
        // arrive.
        assertTrue(find(rebuilt.get(5, TimeUnit.SECONDS), "SimLaterA").isExpanded());
    }
}
