/*
 * Instrument callback that shows a description next to the given component. The instrument shown
 * is the one CalendarRow.getCurrentInstrument() returns, not the callback argument. An
 * ActionException from showing is swallowed, and plain messages are dropped.
 */
package feature.calendars.ui;

import java.awt.Component;

import jclient.Instrument2;

import pelbetec.ShowDescriptionAction;

import trader.action.ActionException;

import trader.common.data.InstrumentCallback;

class DescriptionHandler implements InstrumentCallback {

    final Component component;

    final CalendarRow period;

    DescriptionHandler(CalendarRow period, Component component) {
        this.period = period;
        this.component = component;
    }

    public void onMessage(String s) {
        return;
    }

    public void onRequest(Instrument2 ins) {
        ShowDescriptionAction actionShowDesc = new ShowDescriptionAction();
        try {
            actionShowDesc.show(CalendarRow.getCurrentInstrument(), this.component);
        } catch (ActionException ignored) {
        }
    }
}
