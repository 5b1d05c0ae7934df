package jfa.groups;

import java.util.ArrayList;
import java.util.List;

/**
 * The account codes of an allocation group, in order.
 */
public class ListOfAccts extends ArrayList {

    /** the codes, as a list of their own */
    public List getItems() {
        // A copy, so changing it leaves the group's accounts unchanged.
        return new ArrayList(this);
    }
}
