package feature.group;

import belvalio.WindowGroup;

/**
 * Told when the window it listens to joins another window group, or (registered with the group
 * registry) when another window selects a contract; each listener takes the news it follows.
 */
public interface GroupListener {
    /**
     * Called with the new group; GROUP_NONE when the window leaves every group.
     */
    default void onGroupChanged(WindowGroup group) {
    }

    default void onGroupEvent(GroupEvent event) {
    }

    /** the window the group's windows follow has changed */
    default void onSourceChanged(SourceChangeEvent event) {
    }
}
