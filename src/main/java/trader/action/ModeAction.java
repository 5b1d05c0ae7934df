package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import jclient.ApplicationMode;

import trader.common.tag.Tag;

/**
 * A menu entry of the sessions of one application mode that runs another action. Without a tag,
 * icon or tooltip of its own it shows those of the action it runs.
 */
public class ModeAction extends AbstractAction {
    private final Action action;
    private final ApplicationMode mode;

    public ModeAction(Tag tag, Action action, Icon icon, String tooltip, ApplicationMode mode) {
        // A null tag or icon falls back to the wrapped action's name and icon, read once here.
        super(tag != null ? tag.text() : (String) action.getValue(NAME),
                icon != null ? icon : (Icon) action.getValue(SMALL_ICON));
        this.action = action;
        this.mode = mode;
        // Likewise, a null tooltip takes the wrapped action's short description as it stands now.
        putValue(SHORT_DESCRIPTION, tooltip != null ? tooltip : action.getValue(SHORT_DESCRIPTION));
    }

    public ApplicationMode getMode() {
        return mode;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while both this entry and the wrapped action are.
        return super.isEnabled() && action.isEnabled();
    }

    public void actionPerformed(ActionEvent e) {
        action.actionPerformed(e);
    }
}
