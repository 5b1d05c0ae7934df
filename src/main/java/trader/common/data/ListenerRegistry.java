/*
 * Keeps a set of listeners for each event code string and calls onEvent on every listener of a
 * code when that code is notified. Listeners are added, removed and notified by code, and clear
 * drops every code at once.
 */
package trader.common.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jutils.ListenerSet;
import jutils.Log;

import trader.cm.EventListener;

public class ListenerRegistry {

  private final Map listeners = new HashMap ();
  
  public ListenerRegistry ( ) {
  }

  public void addListener(String eventCode, EventListener ls){
    Set subscribers = ( Set ) listeners.get ( eventCode );
    // Even a null listener creates the empty set for its code before the error is logged.
    if ( subscribers == null ) {
      subscribers = new ListenerSet ();
      listeners.put ( eventCode, subscribers );
    }
    if ( ls == null ) {
      Log.error("listener is null");
    } else {
      subscribers.add ( ls );
    }
  }

  public void removeListener(String eventCode, EventListener ls){
    if(ls==null)return;
    Set subscribers = ( Set ) listeners.get ( eventCode );
    // Removing or notifying for a code that was never added does nothing.
    if ( subscribers == null ) return;
    subscribers.remove ( ls );
  }
  public void notifyListeners(String eventCode){
    Set subscribers = ( Set ) listeners.get ( eventCode );
    if ( subscribers == null ) return;
    // Listeners run in the iteration order of the code's ListenerSet, on the caller's thread.
    for ( Iterator i = subscribers.iterator ( ); i.hasNext (); ) {
      EventListener lsn = ( EventListener ) i.next ( );
      lsn.onEvent ( );
    }
  }

  /**
   * clears all listeners
   */
  public void clear ( ) {
    this.listeners.clear ();
  }
}
