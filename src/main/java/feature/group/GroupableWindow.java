package feature.group;

import belvalio.WindowGroup;

/**
 * A window that can be linked to a window group; its windows move and minimize together.
 */
public interface GroupableWindow {
    /**
     * The registry and the group manager compare this value by identity.
     */
    WindowGroup getGroup();

    void addGroupListener(GroupListener listener);

    void removeGroupListener(GroupListener listener);
}
