package feature.details;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls the details views of a window: available once initialised, refreshed while enabled.
 */
public class DetailsController {
    private final List views = new ArrayList();
    private boolean available;
    private boolean enabled;

    public void init() {
        available = true;
        enabled = true;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A view is a task that reloads its data. */
    public void addView(Runnable view) {
        views.add(view);
    }

    public void refresh() {
        // Nothing runs before init or while disabled; init also enables.
        if (!available || !enabled) {
            return;
        }
        // Views run in the order they were added, on the calling thread.
        for (Runnable view : (List<Runnable>) views) {
            view.run();
        }
    }
}
