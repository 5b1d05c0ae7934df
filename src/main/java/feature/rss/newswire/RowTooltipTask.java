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

    public void run() {
        row.loadBody(new TooltipCallback(this));
    }

    final NewsItem row;
    final MouseEvent event;
    final Dispatcher item;
    final AbstractNewswireColumn owner;
}
