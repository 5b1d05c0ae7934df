package trader.action;

import jtoolbar.ButtonHolder;
import jtoolbar.ToolbarWidget;

/**
 * An action that stands on a toolbar as its own widget, a button that runs it; the widget is made
 * once, when the toolbar first asks for it.
 */
public abstract class ToolbarAction extends BaseAction {

    private ToolbarWidget widget;

    protected ToolbarAction(String name) {
        super(name);
    }

    public ToolbarWidget getWidget() {
        if (widget == null) {
            // Made on the first request and then kept; the icon is read only at that moment.
            widget = new ButtonHolder(this, getIcon(), null);
        }
        return widget;
    }
}
