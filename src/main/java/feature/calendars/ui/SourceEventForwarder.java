package feature.calendars.ui;

import feature.calendars.DataSourceListener;
import feature.calendars.NavigationEvent;

/**
 * Passes the data source's events to the card panel, on the event thread.
 */
class SourceEventForwarder implements DataSourceListener {

    final CalendarCardPanel owner;

    SourceEventForwarder(CalendarCardPanel owner) {
        this.owner = owner;
    }

    public void onNavigationEvent(final NavigationEvent event) {
        // Already on the event thread, the event is handled at once and keeps its order with other
        // Swing work. Any other thread queues it there.
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            CalendarCardPanel.handleEvent(owner, event);
        } else {
            javax.swing.SwingUtilities.invokeLater(() -> CalendarCardPanel.handleEvent(owner, event));
        }
    }
}
