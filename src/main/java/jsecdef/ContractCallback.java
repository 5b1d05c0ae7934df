package jsecdef;

import jclient.Instrument2;

/**
 * Told the outcome of a contract lookup the user makes from a contract menu: the instruments
 * chosen, or why none could be had.
 */
public interface ContractCallback {
    void onSelected(Instrument2[] instruments);

    /**
     * The reason tells why no instruments could be had.
     */
    void onError(String reason);
}
