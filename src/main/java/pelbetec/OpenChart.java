/*
 * A hotkey command tagged Open_Chart that hands its work to the frame's own open-chart handler;
 * INSTANCE is a shared instance.
 */
package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Opens a saved chart.
 */
public class OpenChart extends HotkeyAction {
    public static final OpenChart INSTANCE = new OpenChart();

    public OpenChart() {
        super(new Tag("Open_Chart")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        frame.onOpenChart();
    }
}
