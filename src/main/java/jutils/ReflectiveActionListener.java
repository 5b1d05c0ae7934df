/*
 * Answers each action by looking up, on the target's class, a public method with the handler name.
 * The form that takes one ActionEvent is tried first, then the form with no parameters.
 * setHandlerName must be called before the first event arrives.
 */
package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 * Calls the target's method named by the handler name, with the event when the method takes one.
 */
public class ReflectiveActionListener implements ActionListener {
  private final Object target;
  private String handlerName;

  public ReflectiveActionListener(Object target) {
    this.target = target;
  }

  public void setHandlerName(String name) {
    handlerName = name;
  }

  public String getHandlerName() {
    return handlerName;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      Method m;
      try {
        // getMethod finds only public methods, inherited ones included.
        m = target.getClass().getMethod(handlerName, ActionEvent.class);
        m.invoke(target, e);
      } catch (NoSuchMethodException ex) {
        m = target.getClass().getMethod(handlerName);
        m.invoke(target);
      }
    } catch (Exception ex) {
      Log.error("Error calling " + handlerName + " on " + target.getClass().getName(), ex);
    }
  }
}
