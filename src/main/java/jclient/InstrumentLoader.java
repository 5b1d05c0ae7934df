package jclient;

import java.util.ArrayList;
import java.util.List;

import trader.common.data.ContractCallback;
import trader.common.data.DataListener;

/**
 * Loads an instrument's definition from the server through the session's contract lookup; the
 * listeners added meanwhile are given the loaded instrument, or the reason there is none.
 */
public class InstrumentLoader implements ContractCallback {
   private final Instrument2 instrument;
   private final List<DataListener> listeners = new ArrayList<DataListener>();
   private boolean loading;

   InstrumentLoader( Instrument2 instrument) {
      this.instrument = instrument;
   }

   public synchronized boolean isLoading() {
      return loading;
   }

   /**
    * Adding a listener does not start a load; it waits for the current or the next one.
    */
   public synchronized void addListener( DataListener listener) {
      listeners.add( listener);
   }

   /** asks for the definition, unless it is already asked */
   public void load() {
      // Only the flag is tested and set under the lock, so only the first of concurrent callers
      // sends a lookup; the lookup itself runs outside it.
      synchronized( this) {
         if( loading) {
            return;
         }
         loading = true;
      }
      ClientContext.getInstance().contractLookup().lookup( instrument, this);
   }

   public void onContract( Instrument2 contract) {
      // The definition is set before the listeners hear, so they read the loaded instrument.
      instrument.setSecDef( contract.getSecDef());
      for( DataListener listener : finish()) {
         listener.onData( instrument);
      }
   }

   public void onError( String reason) {
      for( DataListener listener : finish()) {
         listener.onMessage( reason);
      }
   }

   /**
    * The flag is cleared and the listeners taken under the lock, and they are told outside it, so
    * a listener may add another or call load again; those wait for the next answer.
    */
   private synchronized List<DataListener> finish() {
      loading = false;
      List<DataListener> told = new ArrayList<DataListener>( listeners);
      listeners.clear();
      return told;
   }
}
