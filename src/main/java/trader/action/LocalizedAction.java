package trader.action;

import javax.swing.AbstractAction;

import trader.common.ActionResource;

/**
 * An action whose name and tooltip are the resource's texts for its key; the key is its command.
 */
public abstract class LocalizedAction extends AbstractAction {

    protected LocalizedAction(String key, ActionResource resource) {
        super(resource.getText(key));
        putValue(SHORT_DESCRIPTION, resource.getTooltip(key));
        // The key, not the translated text, is the action command, so listeners can match it in
        // any language.
        putValue(ACTION_COMMAND_KEY, key);
    }
}
