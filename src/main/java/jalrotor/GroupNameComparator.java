/*
 * Sorts groups by name with String.compareTo, which is case-sensitive. Both arguments are cast to
 * Group, so other types fail with ClassCastException.
 */
package jalrotor;

import java.util.Comparator;

import jfa.groups.Group;

/**
 * Comparator for sorting account groups by name.
 */
class GroupNameComparator implements Comparator {

    public int compareByName(Group group1, Group group2) {
        return group1.getName()
                .compareTo(group2.getName());
    }

    public int compare(Object obj1, Object obj2) {
        return compareByName((Group)obj1, (Group)obj2);
    }
}
