/*
 * Enabled state is never kept here: it is read from the delegate, and the delegate's changes are
 * re-fired as this action's, so controls bound to the wrapper follow it.
 */
package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * An action that shows another action under its own name and runs it: a wrapper around its
 * delegate.
 */
public class DelegatingAction extends AbstractAction {

    private final Action delegate;

    public DelegatingAction(String name, Action delegate) {
        super(name, (javax.swing.Icon) delegate.getValue(Action.SMALL_ICON));
        this.delegate = delegate;
        // Controls listen to this wrapper, not the delegate, so without this relay they would keep
        // a stale enabled look.
        delegate.addPropertyChangeListener(event -> {
            if ("enabled".equals(event.getPropertyName())) {
                firePropertyChange("enabled", event.getOldValue(), event.getNewValue());
            }
        });
    }

    public Action getDelegate() {
        return delegate;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        delegate.actionPerformed(e);
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }
}
