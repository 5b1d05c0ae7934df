package jfa.groups;

import java.util.ArrayList;

/**
 * The account codes of an allocation group, in order.
 */
public class ListOfAccts extends ArrayList {
}
