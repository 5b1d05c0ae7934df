/*
 * Listener adapter that passes each health message and its event id to
 * HealthMonitor.handleHealthMessage for the monitor it holds.
 */
package jconnection;

import jfix.FixMessage;

import jutils.health.HealthListener;

class HealthEventForwarder implements HealthListener {
    final HealthMonitor handler;
    HealthEventForwarder(HealthMonitor handler) {
        this.handler = handler;
    }

    public void onHealthMessage(int eventId, FixMessage msg) {
        HealthMonitor.handleHealthMessage(this.handler, eventId, msg);
    }
}
