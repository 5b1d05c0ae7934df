package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import feature.selector.SelectionItem;

import jclient.ApplicationMode;

import trader.common.tag.Tag;

/**
 * An action that runs its task, or performs the action it stands for, in the application mode it
 * belongs to; the feature it is offered under, if any, is kept with it.
 */
public class RunnableAction extends AbstractAction implements PageAction {
    private final Runnable runnable;
    private final Action delegate;
    private final SelectionItem feature;
    private final ApplicationMode mode;

    public RunnableAction(Runnable runnable, Action delegate, Tag tag, Icon icon, ApplicationMode mode) {
        // A null tag gives an action without a name, and no feature is attached.
        this(runnable, tag != null ? tag.text() : null, delegate, null, icon, mode);
    }

    public RunnableAction(Runnable runnable, String text, Action delegate, SelectionItem feature, Icon icon, ApplicationMode mode) {
        super(text, icon);
        this.runnable = runnable;
        this.delegate = delegate;
        this.feature = feature;
        this.mode = mode;
    }

    public SelectionItem getFeature() {
        return feature;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    /** whether the action may run now; subclasses ask their window */
    public boolean isActionEnabled() {
        // Subclasses override this to ask their window; by default it is the enabled flag.
        return isEnabled();
    }

    public void actionPerformed(ActionEvent event) {
        // A disabled or cancelled action does nothing, even when fired directly.
        if (!isActionEnabled()) {
            return;
        }
        // The delegate takes precedence over the runnable; with neither, firing does nothing.
        if (delegate != null) {
            delegate.actionPerformed(event);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /** The action no longer runs its task. */
    public void cancel() {
        // Cancelling only disables the action, so enabling it again would let it run once more.
        setEnabled(false);
    }
}
