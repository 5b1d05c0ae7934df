package jclient;

/**
 * Told when an order of the session changes.
 */
public interface OrderListener {
   /**
    * Called with the order row that changed.
    */
   void onOrderUpdate( Cell order);
}
