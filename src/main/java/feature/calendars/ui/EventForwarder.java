package feature.calendars.ui;

/**
 * Passes view state changes on to the listener held by the owning container.
 */
class EventForwarder implements ViewStateListener {

    final CalendarCardPanel owner;

    EventForwarder(CalendarCardPanel owner) {
        this.owner = owner;
    }

    public void forward(ExpiryGroup state) {
        CalendarCardPanel.listenerOf(owner).forward(state);
    }
}
