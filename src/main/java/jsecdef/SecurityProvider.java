package jsecdef;

import jclient.Instrument2;

/**
 * Something that shows one security at a time, such as a book window, and tells which.
 */
public interface SecurityProvider {
    /**
     * SecurityManager takes a null from its lookup as nothing selected.
     */
    Instrument2 getSecurity();
}
