package feature.rss.newswire;

import java.awt.event.MouseEvent;

import feature.rss.NewsItem;

/**
 * Loads a row's body and then shows its tooltip for the given mouse event.
 */
class RowTooltipTask implements Runnable {

    RowTooltipTask(AbstractNewswireColumn handler, NewsItem newsitem, MouseEvent mouseevent, Dispatcher dispatcher) {
        owner = handler;
        row = newsitem;
        event = mouseevent;
        item = dispatcher;
    }

    /** A click on a loaded row of the newswire table the renderer paints: the tooltip of its page. */
    RowTooltipTask(NewswireCellRenderer renderer, feature.rss.RssItem rssitem, MouseEvent mouseevent, NewswireTableModel model) {
        this((AbstractNewswireColumn) null, (NewsItem) rssitem, mouseevent, pageOf(mouseevent));
    }

    /** The controller of the newswire page whose table got the event, null outside a page. */
    private static Dispatcher pageOf(MouseEvent mouseevent) {
        NewswirePanel panel = (NewswirePanel) javax.swing.SwingUtilities.getAncestorOfClass(NewswirePanel.class, mouseevent.getComponent());
        return panel == null ? null : NewswirePanel.getDispatcherOf(panel);
    }

    public void run() {
        row.loadBody(new TooltipCallback(this));
    }

    final NewsItem row;
    final MouseEvent event;
    final Dispatcher item;
    final AbstractNewswireColumn owner;
}
