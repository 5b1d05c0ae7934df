package feature.group;

import jclient.Instrument2;

import belvalio.WindowGroup;

/**
 * The contract that a window group now follows, told to the group's members.
 */
public class GroupContractEvent {
    private final WindowGroup group;
    private final Instrument2 contract;

    /**
     * Made once per change of a group's contract; both fields stay fixed for the event's life.
     */
    public GroupContractEvent(WindowGroup group, Instrument2 contract) {
        this.group = group;
        this.contract = contract;
    }

    public WindowGroup getGroup() {
        return group;
    }

    public Instrument2 getContract() {
        return contract;
    }
}
