/*
 * Holds state listeners for an ExecTreeModel and calls each one with a position on fire. addToAll
 * instead registers a single listener with every row factory in the model's registry, apart from
 * this set.
 */
package talrenex;

import java.util.Iterator;
import java.util.Set;

import portfolio.core.PortfolioPosition;

import portfolio.core.StateListener;

import jutils.ListenerSet;

public final class ListenerRegistry {

  final ExecTreeModel owner; 

  public ListenerRegistry(ExecTreeModel owner) {
    this.owner = owner;
    this.listeners = new ListenerSet();
  }

  public void addListener(StateListener l) {
    listeners.add(l);
  }

  public void clearListeners() {
    listeners.clear();
  }

  public void removeListener(StateListener l) {
    listeners.remove(l);
  }

  public void fire(PortfolioPosition flags) {
    // Iterates the set the field referred to when fire began.
    final Set listeners = this.listeners; 
    for (Iterator itr=listeners.iterator();itr.hasNext();) {
      StateListener l = (StateListener) itr.next();
      // A listener that throws stops delivery to the listeners after it.
      l.onStateChanged(flags);
    }
  }

  public void addToAll(StateListener listener) {
    for (Iterator itr=ExecTreeModel.registryOf(this.owner).getFactories().iterator();itr.hasNext();) {
      AbstractExecRowFactory factory = (AbstractExecRowFactory) itr.next();
      factory.addStateListener(listener);
    }
  }

  private Set listeners;
}
