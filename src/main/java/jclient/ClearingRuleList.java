package jclient;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's clearing rules, saved as one object to the clearing rules file.
 */
public class ClearingRuleList extends ArrayList<String> implements Serializable {
    /**
     * Kept fixed so a rules file saved earlier still reads after the class is recompiled; changing
     * it makes the saved files unreadable.
     */
    private static final long serialVersionUID = 1L;
}
