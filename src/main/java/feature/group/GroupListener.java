package feature.group;

import belvalio.WindowGroup;

/**
 * Told when the window it listens to joins another window group.
 */
public interface GroupListener {
    void onGroupChanged(WindowGroup group);
}
