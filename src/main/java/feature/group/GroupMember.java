package feature.group;

/**
 * A window of a group; it offers the minimize-group button when the group may be minimized.
 */
public interface GroupMember {
    /**
     * True when minimizing the whole group is allowed from this window.
     */
    boolean isGroupMinimizable();

    /** the group the member is linked in, GROUP_NONE when it is in none */
    belvalio.WindowGroup getWindowGroup();

    /** the group now follows another contract */
    void onGroupContractChanged(GroupContractEvent event);
}
