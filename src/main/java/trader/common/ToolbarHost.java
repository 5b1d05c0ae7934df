/*
 * Contract for a toolbar host: visibility control, access to its display settings and lookup of
 * action handlers by string.
 */
package trader.common;

import trader.action.ActionHandler;
import trader.configuration.data.DisplaySettings;

public interface ToolbarHost
{

    public abstract boolean isVisible();

    public abstract void setVisible(boolean flag);

    public abstract DisplaySettings getConfig();

    public abstract ActionHandler findAction(String s);
}
