/*
 * A titled TagPanel row that wraps one optimizer section, with a toolbar border holding a help
 * action for the yield optimizer topic.
 */
package feature.yieldoptimizer;

import feature.ui.PanelStyle;
import feature.ui.TagPanel;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.ApplicationMode;
import jclient.ClientContext;

import jhelp.HelpManager;
import jhelp.HelpTopic;

import trader.action.ActionElement;
import trader.common.ToolbarBorders;

public class OptimizerHeaderPanel extends TagPanel {

    public OptimizerHeaderPanel(final String panelName, final String labelName, final String iconTag, final Component panel) {
        super(panelName, new JLabel(labelName), iconTag, true, panel, PanelStyle.DEFAULT, false, true, false);
        final ActionElement help = HelpManager.createHelpAction(HelpTopic.YIELD_OPTIMIZER.getId());
        setBorder(ToolbarBorders.create(new ActionElement[] {help}, true, false));

    }

    /**
     * Creates an action through the shared ClientContext's action factory, passing the id, text,
     * description and mode unchanged.
     */
    static ActionElement createAction(String id, String text, String description, ApplicationMode mode) {
        return ClientContext.getInstance().getActionFactory().createAction(id, text, description, mode);
    }

}
