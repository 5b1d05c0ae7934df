package feature.ctt;

import generictick.GenericTickType;

/**
 * Names a generic tick type and creates it; equal keys must hash alike so that MuniExchange
 * registers each type once.
 */
interface TickKey {
   /**
    * Keys are registered by equality, so equals and hashCode must agree.
    */
   GenericTickType create();
}
