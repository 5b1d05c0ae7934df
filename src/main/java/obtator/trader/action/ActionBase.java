package obtator.trader.action;

import javax.swing.AbstractAction;

/**
 * Base of the client's own actions; subclasses supply actionPerformed.
 */
public abstract class ActionBase extends AbstractAction {
}
