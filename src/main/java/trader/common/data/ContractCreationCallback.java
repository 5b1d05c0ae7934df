package trader.common.data;

import jclient.Instrument2;

/**
 * Told of a contract made on the user's behalf (such as an EFP of a future), or why it could not be made.
 */
public interface ContractCreationCallback {
   /**
    * Called with the contract that was made; otherwise onError gives the message.
    */
   void onCreated( Instrument2 contract);

   void onError( String msg);
}
