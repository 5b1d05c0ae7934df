/*
 * A focus listener that reapplies the select-all selection on a combo customize panel when it
 * gains focus, unless the owning dialog is updating.
 */
package com.ib.chart.charting.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RefreshOnFocusListener extends FocusAdapter {
    final ComboCustomizePanel panel;

    RefreshOnFocusListener(final ComboCustomizePanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained( FocusEvent e) {
        if (!panel.isOwnerActive()) panel.refreshSelection();
    }
}
