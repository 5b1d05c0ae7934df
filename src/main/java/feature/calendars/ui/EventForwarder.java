package feature.calendars.ui;

/**
 * Passes view state changes on to the listener held by the owning container.
 */
class EventForwarder implements ViewStateListener {

    final CalendarContainer owner;

    EventForwarder(CalendarContainer owner) {
        this.owner = owner;
    }

    public void forward(ExpiryGroup state) {
        CalendarContainer.listenerOf(owner).forward(state);
    }
}
