package belvalio;

import jutils.ArString;

/**
 * The account names a user picked, most recent first, each once.
 */
public class ListOfLooseAccts extends ArString {

    /** Puts the name first, dropping an earlier entry of it */
    public void addAccount(String name) {
        // Removing before adding keeps each name once and moves a repeated name to the front.
        remove(name);
        add(0, name);
    }
}
