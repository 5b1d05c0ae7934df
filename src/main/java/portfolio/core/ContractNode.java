/*
 * Is a tree node with a fixed instrument, a changeable parent and children kept in insertion
 * order. Adding a child does not set that child's parent, so callers link both ways. Every mutable
 * access locks the node.
 */
package portfolio.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.Instrument2;

/**
 * A contract of the contract tree, below its underlying; the root has no instrument.
 */
public class ContractNode {
    private final Instrument2 instrument;
    /**
     * A linked set keeps insertion order and drops a child added twice.
     */
    private final Set children = new LinkedHashSet();
    private ContractNode parent;

    public ContractNode(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public synchronized void addChild(ContractNode child) {
        children.add(child);
    }

    public synchronized List getChildren() {
        // Returns a copy, so callers can iterate while other threads add children.
        return new ArrayList(children);
    }

    public synchronized ContractNode getParent() {
        return parent;
    }

    public synchronized void setParent(ContractNode parent) {
        this.parent = parent;
    }
}
