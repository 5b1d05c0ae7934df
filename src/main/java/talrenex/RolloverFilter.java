package talrenex;

import jclient.Instrument2;

/**
 * Tells which instruments the option rollover takes.
 */
interface RolloverFilter
{
    /**
     * True for an instrument the rollover takes, false to pass over it.
     */
    boolean accepts(Instrument2 instrument);
}
