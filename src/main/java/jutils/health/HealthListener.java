package jutils.health;

import jfix.FixMessage;

/**
 * Told of the health events the server reports for the session's connection.
 */
public interface HealthListener {
    public void onHealthMessage(int eventId, FixMessage msg);
}
