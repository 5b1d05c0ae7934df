package feature.calendars.ui;

/**
 * Runnable that refreshes the owning container, suitable for posting to the event queue.
 */
class Refresher implements Runnable {

    final CalendarContainer owner;

    Refresher(CalendarContainer owner) {
        this.owner = owner;
    }

    public void run() {
        CalendarContainer.refresh(owner);
    }
}
