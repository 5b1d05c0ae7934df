/*
 * Mirrors an action's "visible" property onto a button's visibility. bind keeps at most one binder
 * per button: it detaches the previous binder from its action, then registers a new one.
 * propertyChange then shows or hides the button on each Boolean "visible" event.
 */
package jutils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.Action;

/**
 * Keeps a button's visibility in step with the "visible" property of its action. Binding to null
 * releases the button.
 */
public class ActionBinder implements PropertyChangeListener {
  /**
   * Keys are buttons and values are weak references to their binders, so this map alone keeps
   * neither alive.
   */
  private static final Map BOUND = new WeakHashMap();

  private final AbstractButton button;
  private final Action action;

  private ActionBinder(AbstractButton button, Action action) {
    this.button = button;
    this.action = action;
  }

  public static synchronized void bind(AbstractButton button, Action action) {
    // Removing first leaves no stale entry on a rebind or null action; the old binder may already
    // be collected, giving null.
    WeakReference ref = (WeakReference) BOUND.remove(button);
    ActionBinder old = ref == null ? null : (ActionBinder) ref.get();
    if (old != null) {
      old.action.removePropertyChangeListener(old);
    }
    if (action != null) {
      ActionBinder binder = new ActionBinder(button, action);
      action.addPropertyChangeListener(binder);
      BOUND.put(button, new WeakReference(binder));
    }
  }

  @Override
  public void propertyChange(PropertyChangeEvent e) {
    // Other properties, and non-Boolean new values, are ignored.
    if ("visible".equals(e.getPropertyName()) && e.getNewValue() instanceof Boolean) {
      button.setVisible(((Boolean) e.getNewValue()).booleanValue());
    }
  }
}
