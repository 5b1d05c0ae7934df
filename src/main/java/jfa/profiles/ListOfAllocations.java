package jfa.profiles;

import java.util.ArrayList;

/**
 * The allocations of an allocation profile, an account each.
 */
public class ListOfAllocations extends ArrayList<Allocation> {
}
