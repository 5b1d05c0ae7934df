package feature.yieldoptimizer.hotkeys;

import java.awt.Component;

import feature.yieldoptimizer.OptimizerTab;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.TabHotkeys;

/**
 * The hotkeys of a yield optimizer tab: the main window's commands, run on the rows selected in
 * the tab's tables. The tool id tells the tab's orders from the others.
 */
public class OptimizerHotkeys extends TabHotkeys {
    private final OptimizerTab tab;
    private final long toolId;

    public OptimizerHotkeys(OptimizerTab tab, long toolId) {
        this.tab = tab;
        this.toolId = toolId;
    }

    public long getToolId() {
        return toolId;
    }

    protected OrderRecord[] getSelection() {
        // Read on each call, so commands act on the rows selected at that moment.
        return tab.getSelectionProvider().getSelections();
    }

    protected Component getView() {
        // The tab's focus component is the view the commands run in.
        return tab.getFocusComponent();
    }
}
