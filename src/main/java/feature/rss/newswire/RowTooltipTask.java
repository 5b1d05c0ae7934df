package feature.rss.newswire;

import java.awt.event.MouseEvent;

import feature.rss.NewsItem;

/**
 * Loads a row's body and then shows its tooltip for the given mouse event.
 */
class RowTooltipTask implements Runnable {

    RowTooltipTask(AbstractNewswireColumn handler, NewsItem newsItem, MouseEvent mouseEvent, NewswirePageController dispatcher) {
        owner = handler;
        row = newsItem;
        event = mouseEvent;
        item = dispatcher;
    }

    /** A click on a loaded row of the newswire table the renderer paints: the tooltip of its page. */
    RowTooltipTask(NewswireCellRenderer renderer, feature.rss.RssItem rssItem, MouseEvent mouseEvent, NewswireTableModel model) {
        this((AbstractNewswireColumn) null, (NewsItem) rssItem, mouseEvent, pageOf(mouseEvent));
    }

    /** The controller of the newswire page whose table got the event, null outside a page. */
    private static NewswirePageController pageOf(MouseEvent mouseEvent) {
        NewswirePanel panel = (NewswirePanel) javax.swing.SwingUtilities.getAncestorOfClass(NewswirePanel.class, mouseEvent.getComponent());
        return panel == null ? null : NewswirePanel.getDispatcherOf(panel);
    }

    public void run() {
        row.loadBody(new TooltipCallback(this));
    }

    final NewsItem row;
    final MouseEvent event;
    final NewswirePageController item;
    final AbstractNewswireColumn owner;
}
