package jclient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

/**
 * The monitors that want a contract's ticks, with their priorities; the contract's top data is
 * subscribed while any monitor is left.
 */
public class MonitorSubscriptions {
   private final Instrument2 instrument;
   /**
    * One priority per monitor: subscribing again replaces it and does not add a second entry.
    */
   private final Map<ClientUbInterface, Integer> monitors = new ConcurrentHashMap<ClientUbInterface, Integer>();
   /**
    * A plain map, guarded by synchronizing on itself.
    */
   private final Map<ClientUbInterface, Set<generictick.GenericTickType>> listenerTypes = new HashMap<ClientUbInterface, Set<generictick.GenericTickType>>();

   MonitorSubscriptions( Instrument2 instrument) {
      this.instrument = instrument;
   }

   /** The monitor wants the contract's ticks; the first one starts the subscription. */
   public void subscribe( ClientUbInterface monitor, int priority) {
      // A monitor that subscribes again while others are present does not restart the data.
      boolean first = monitors.isEmpty();
      monitors.put( monitor, Integer.valueOf( priority));
      if( first) {
         instrument.getMarketData().setActive( true, MarketDataType.TOP);
      }
   }

   /** The monitor no longer wants the ticks; the last one ends the subscription. */
   public void unsubscribe( ClientUbInterface monitor) {
      // Removing a monitor that is not present never stops the data.
      if( monitors.remove( monitor) != null && monitors.isEmpty()) {
         instrument.getMarketData().setActive( false, MarketDataType.TOP);
      }
   }

   /** The monitor's subscription of that priority ends; one of another priority stays. */
   public void unsubscribe( ClientUbInterface monitor, int priority) {
      // Removes the monitor only if its stored priority matches. E.g. subscribed at 2,
      // unsubscribe(m, 1) keeps it.
      if( monitors.remove( monitor, Integer.valueOf( priority)) && monitors.isEmpty()) {
         instrument.getMarketData().setActive( false, MarketDataType.TOP);
      }
   }

   /** The listener wants the contract's ticks of the type: it is told them, and the contract's data is subscribed. */
   public void add( generictick.GenericTickType type, ClientUbInterface listener) {
      instrument.getTickDispatcher().addListener( type, listener);
      synchronized( listenerTypes) {
         Set<generictick.GenericTickType> types = listenerTypes.get( listener);
         if( types == null) {
            types = new HashSet<generictick.GenericTickType>();
            listenerTypes.put( listener, types);
         }
         types.add( type);
      }
      // Tick listeners subscribe at priority 0, replacing any priority the monitor had.
      subscribe( listener, 0);
   }

   public boolean contains( generictick.GenericTickType type, ClientUbInterface listener) {
      return instrument.getTickDispatcher().getListeners( type).contains( listener);
   }

   /** The listener wants the ticks of the type no more; its subscription ends with the last type it wanted. */
   public void remove( generictick.GenericTickType type, ClientUbInterface listener) {
      instrument.getTickDispatcher().removeListener( type, listener);
      boolean last;
      synchronized( listenerTypes) {
         Set<generictick.GenericTickType> types = listenerTypes.get( listener);
         // A listener with no recorded types counts as last and is unsubscribed. Removing a type
         // it never wanted keeps it.
         last = types == null || ( types.remove( type) && types.isEmpty());
         if( last) {
            listenerTypes.remove( listener);
         }
      }
      if( last) {
         unsubscribe( listener);
      }
   }

   public boolean isSubscribed( ClientUbInterface monitor) {
      return monitors.containsKey( monitor);
   }
}
