package veldaren;

import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import jutils.ActionBinder;
import jutils.Destroyable;
import jutils.Log;
import jutils.ReflectiveActionListener;
import trader.action.ActionHandler;
import trader.action.WindowAction;
import obtator.trader.common.OptionKey;

/**
 * A {@link javax.swing.JButton} that takes a {@link jutils.ReflectiveActionListener}
 */
public class ActionButton extends JButton
        implements Destroyable, OptionKey {
    
    /* The key associated with this button */
    private String key;
    
    /**
     * Get the OptionKey
     */
    public String getKey() {
        return key;
    }
    
    /**
     * Create an ActionButton with a ReflectiveActionListener and a name
     *
     * @param l the listener
     * @param name the name
     */
    public ActionButton(ReflectiveActionListener l, Icon icon, String name, String key, String tip) {
        // JButton's text and icon constructor. The icon may be null, as the two-argument
        // constructor below passes.
        super(name, icon);
        this.key = key;
        // The tooltip is set only when Log.isNotEmpty accepts it. The ActionHandler constructors
        // below set it unconditionally.
        if (Log.isNotEmpty(tip))  {
            setToolTipText(tip);
        }
        addActionListener(l);
        // The key is stored on the button and also handed to the listener. Both come from the same
        // argument.
        l.setHandlerName(key);
    }
    
    
    public ActionButton(ReflectiveActionListener l, String name, String key) {
        this(l, null, name, key, null);
    }
    
    /**
     * Create an ActionButton with an ActionHandler
     *
     * @param handler the action handler
     */
    public ActionButton(ActionHandler handler, String tip) {
        super(handler);
        setToolTipText(tip);
    }

    /**
     * Create an ActionButton with an ActionHandler and an icon
     *
     * @param handler the action handler
     */
    public ActionButton(ActionHandler handler, String tip, Icon icon) {
        super(handler);
        setToolTipText(tip);
        setIcon(icon);
    }

    /**
     * Create an ActionButton with an Action
     *
     * @param a the Action of the button
     */
    public ActionButton(Action a) {
        super(a);
        // A component name is assigned only when naming is enabled and the action is a
        // WindowAction with a descriptor. Otherwise the name stays unset.
        if (Log.isComponentNamingEnabled()) {
            if (a instanceof WindowAction) {
                final WindowAction wa = (WindowAction) a;
                if (wa.getDescriptor() != null) {
                    setName(wa.getDescriptor().getName());
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void configurePropertiesFromAction(Action a) {
        super.configurePropertiesFromAction(a);
        // Only an ActionHandler supplies a visibility flag. Other actions leave visibility as
        // JButton configured it.
        if (!(a instanceof ActionHandler)) return;
        setVisible(((ActionHandler) a).isVisible());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected PropertyChangeListener createActionPropertyChangeListener(Action a) {
        // JButton calls this each time a non-null action is installed, so the binder follows every
        // action change.
        ActionBinder.bind(this, a);
        return super.createActionPropertyChangeListener(a);
    }

    /**
     * {@inheritDoc}
     */
    public void destroy() {
        // Clearing the action skips createActionPropertyChangeListener, so the binder is unbound
        // explicitly afterwards.
        setAction(null);
        ActionBinder.bind(this, null);
    }

}
