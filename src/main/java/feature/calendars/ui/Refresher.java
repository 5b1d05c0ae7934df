/*
 * Runnable that calls CalendarCardPanel.refresh for its owner each time it runs.
 */
package feature.calendars.ui;

class Refresher implements Runnable {

    final CalendarCardPanel owner;

    Refresher(CalendarCardPanel owner) {
        this.owner = owner;
    }

    public void run() {
        CalendarCardPanel.refresh(owner);
    }
}
