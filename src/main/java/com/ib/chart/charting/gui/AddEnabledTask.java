package com.ib.chart.charting.gui;

/**
 * Enables or disables a tab's add button later, on the event thread.
 */
class AddEnabledTask implements Runnable {
    private final CustomizePanelBase panel;
    private final boolean enabled;

    /**
     * Captures the state now, because the task may run after the caller has moved on.
     */
    AddEnabledTask(CustomizePanelBase panel, boolean enabled) {
        this.panel = panel;
        this.enabled = enabled;
    }

    public void run() {
        panel.getAddButton().setEnabled(enabled);
    }
}
