package talrenex;

import jclient.Instrument2;

/**
 * Hears the accounts matched for an instrument the hedge covers.
 */
interface AccountMatchCallback
{
    /**
     * Gets the instrument together with one account matched for it.
     */
    void onAccountMatch(Instrument2 instrument, MatchedAccount matched);
}
