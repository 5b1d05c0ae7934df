package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientContext;

/**
 * "Playback parameterized file": the logged server messages of a file reach the session with
 * their $parameters filled in; commented and outgoing lines are skipped.
 */
class PlaybackTest {
    private File file;

    @AfterEach
    void tearDown() {
        FilePlayback.reset();
        ClientContext.getInstance().processMessage("6542=-PLAYBACK_ON,-PLAYBACK_OUT,-PLAYBACK_COMMENT");
        if (file != null) {
            file.delete();
        }
    }

    @Test
    void playsTheIncomingLinesWithTheParameters() throws Exception {
        file = File.createTempFile("playback", ".log");
        try (FileWriter w = new FileWriter(file)) {
            w.write("# 35=U\u00016542=PLAYBACK_COMMENT\u0001\n");
            w.write("12:00:00 FIX <- 1258561414.348 35=U\u00016542=PLAYBACK_OUT\u0001\n");
            w.write("12:00:01 FIX -> 1258561414.348 35=U\u00016542=$feature\u0001\n");
        }
        List<String> out = new ArrayList<String>();
        FilePlayback.run(file.getPath() + " feature=PLAYBACK_ON", out::add);
        long end = System.currentTimeMillis() + 5000;
        while (!ClientContext.getInstance().allowedFeatures().isAllowed("PLAYBACK_ON") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(ClientContext.getInstance().allowedFeatures().isAllowed("PLAYBACK_ON"));
        assertFalse(ClientContext.getInstance().allowedFeatures().isAllowed("PLAYBACK_OUT"));
        assertFalse(ClientContext.getInstance().allowedFeatures().isAllowed("PLAYBACK_COMMENT"));
        assertTrue(out.get(0).startsWith("Playing back"));
    }
}
