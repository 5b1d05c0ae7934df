/*
 * Orders groups by their toString text using String.compareTo, which is case-sensitive, so "B"
 * sorts before "a". compare casts both arguments to Group, so any other type throws
 * ClassCastException.
 */
package jalrotor;

import java.util.Comparator;

import jfa.groups.Group;

class GroupComparator implements Comparator {

    final AccountItemList owner;

    GroupComparator(AccountItemList owner) {
        this.owner = owner;
    }

    public int compareGroups(Group gr, Group gr2) {
        return gr.toString().compareTo(gr2.toString());
    }

    public int compare(Object a, Object b) {
        return compareGroups((Group) a, (Group) b);
    }
}
