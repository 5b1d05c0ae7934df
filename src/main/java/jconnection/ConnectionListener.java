package jconnection;

/** Told when the session's connection to the server is lost and when it is back. */
public interface ConnectionListener {
   /**
    * Called on the firing thread, with no lock of the monitor held.
    */
   void onDisconnected();

   void onReconnected();
}
