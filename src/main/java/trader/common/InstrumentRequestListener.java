package trader.common;

import jclient.Instrument2;

/**
 * Hears the answers to a batch of instrument requests, each by the index of its request: the
 * instrument found, or the reason none was.
 */
public interface InstrumentRequestListener {
   /**
    * index is the position of the request in its batch, in both callbacks.
    */
   void onResult(int index, Instrument2 instrument);

   void onError(int index, String message);
}
