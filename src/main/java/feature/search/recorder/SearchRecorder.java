package feature.search.recorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Keeps the user's recent symbol searches, most recent first, in the user's preferences.
 */
public final class SearchRecorder {
    private static final String KEY = "recent_searches"; //$NON-NLS-1$
    private static final int MAX = 20;
    private static final Preferences PREFS = Preferences.userNodeForPackage(SearchRecorder.class);
    private static final List recent = new ArrayList();

    private SearchRecorder() {
    }

    /** Loads the searches saved by earlier sessions. */
    public static synchronized void init() {
        recent.clear();
        String saved = PREFS.get(KEY, ""); //$NON-NLS-1$
        if (saved.length() > 0) {
            // Searches are joined by newlines, so a search that itself holds a newline comes back
            // as several.
            recent.addAll(Arrays.asList(saved.split("\n"))); //$NON-NLS-1$
        }
    }

    public static synchronized void record(String search) {
        // Removing first keeps each search once: recording one already listed moves it to the
        // front.
        recent.remove(search);
        recent.add(0, search);
        // Drops the oldest from the end; with MAX at 20, a 21st search pushes out the last one.
        while (recent.size() > MAX) {
            recent.remove(recent.size() - 1);
        }
        // Saved on every record, so the list never waits for a later save.
        PREFS.put(KEY, String.join("\n", (List<String>) recent)); //$NON-NLS-1$
    }

    public static synchronized List getRecent() {
        return new ArrayList(recent);
    }
}
