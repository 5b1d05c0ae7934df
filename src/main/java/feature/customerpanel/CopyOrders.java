package feature.customerpanel;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * The copy orders of the order entry: the contracts whose orders the user keeps to send again.
 */
public class CopyOrders {
   private final List<Instrument2> contracts = new ArrayList<Instrument2>();

   public synchronized void add( Instrument2 contract) {
      // Each contract is kept once; duplicates are judged by the contract's equals.
      if( !contracts.contains( contract)) {
         contracts.add( contract);
      }
   }

   public synchronized boolean hasOrderFor( Instrument2 contract) {
      return contracts.contains( contract);
   }

   /** the copy orders of the old contract now stand for the given contracts */
   public synchronized void replaceContracts( Instrument2[] newContracts, Instrument2 old) {
      int index = contracts.indexOf( old);
      // An old contract that is not kept changes nothing.
      if( index < 0) {
         return;
      }
      contracts.remove( index);
      // Inserting from the last one back at the same index keeps the new contracts in their given
      // order where the old one stood. Ones already kept are skipped. For example, [A, old, B]
      // with {C, D} gives [A, C, D, B].
      for( int i = newContracts.length - 1; i >= 0; i--) {
         if( !contracts.contains( newContracts[ i])) {
            contracts.add( index, newContracts[ i]);
         }
      }
   }

   public synchronized void removeContract( Instrument2 contract) {
      contracts.remove( contract);
   }
}
