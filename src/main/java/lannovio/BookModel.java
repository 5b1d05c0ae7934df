package lannovio;

import jclient.Instrument2;

/**
 * The data behind a window of books: the contract whose books it shows.
 */
public interface BookModel {
    Instrument2 getContract();
}
