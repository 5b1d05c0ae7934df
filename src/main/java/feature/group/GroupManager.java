package feature.group;

import java.awt.Frame;

import belvalio.WindowGroup;

import pelbetec.selection.Selection;

/**
 * Holds the selection of the active window group, so the group's windows follow it.
 */
public class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();

    private Selection selection;

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public Selection getSelection() {
        return selection;
    }

    /**
     * The selection is stored even when it gives the group no new contract.
     */
    public void setSelection(Selection selection) {
        this.selection = selection;
        fireGroupContract(selection);
    }

    /** iconifies every frame of the group */
    public void minimize(WindowGroup group) {
        for (Frame frame : Frame.getFrames()) {
            // Groups are compared by identity, and only visible frames are iconified.
            if (frame instanceof GroupableWindow && frame.isVisible() && ((GroupableWindow) frame).getGroup() == group) {
                frame.setState(Frame.ICONIFIED);
            }
        }
    }

    private final java.util.List<GroupMember> members = new java.util.concurrent.CopyOnWriteArrayList<GroupMember>();
    private final java.util.Map<WindowGroup, jclient.Instrument2> groupContracts = new java.util.HashMap<WindowGroup, jclient.Instrument2>();

    /** The member follows the contract its window group selects. */
    public void register(GroupMember member) {
        members.add(member);
    }

    public void unregister(GroupMember member) {
        members.remove(member);
    }

    /**
     * A selection made in a window of a group gives the group its first contract; each member of
     * the group is told, once for each new contract.
     */
    private void fireGroupContract(Selection selection) {
        trader.tab.DetachedPage page = trader.tab.DetachedPage.current();
        // With no current page the selection belongs to no group, and no member is told.
        WindowGroup group = page == null ? WindowGroup.GROUP_NONE : page.getWindowGroup();
        if (selection == null || selection.getItems().length == 0 || group == WindowGroup.GROUP_NONE)
            return;
        // Only the first item's instrument becomes the group's contract.
        jclient.Instrument2 contract = selection.getItems()[0].getInstrument();
        // The check and the put happen under one lock, so the same contract is not announced twice
        // for a group.
        synchronized (groupContracts) {
            // A null contract, or the one the group already has, stops here: members hear only of
            // a change.
            if (contract == null || contract.equals(groupContracts.get(group)))
                return;
            groupContracts.put(group, contract);
        }
        // Members are told outside the lock; the copy-on-write list lets them register or leave
        // while this loop runs.
        GroupContractEvent event = new GroupContractEvent(group, contract);
        for (GroupMember member : members) {
            if (member.getWindowGroup() == group)
                member.onGroupContractChanged(event);
        }
    }
}
