package jfa;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A map kept in insertion order whose values can also be read as a list.
 */
public class RandomAccessMap extends LinkedHashMap {
    /** the values, in insertion order */
    public List getAll() {
        // A new list on each call, so later puts and removes leave a list already returned
        // unchanged.
        return new ArrayList(values());
    }

    /** the values, in insertion order, in a vector the caller may sort */
    public java.util.Vector getValues() {
        return new java.util.Vector(values());
    }

    /** the group of that name, else null */
    public jfa.groups.Group getGroup(String name) {
        // Throws ClassCastException when the value under the name is not a Group.
        return (jfa.groups.Group) get(name);
    }
}
