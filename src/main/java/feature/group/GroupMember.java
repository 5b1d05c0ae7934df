package feature.group;

/**
 * A window of a group; it offers the minimize-group button when the group may be minimized.
 */
public interface GroupMember {
    boolean isGroupMinimizable();
}
