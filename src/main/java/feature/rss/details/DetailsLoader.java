/*
 * Task handler that requests news details for each queued content source through the RSS service.
 * Each request gets a callback bound to that source, and the queue lifecycle hooks do nothing.
 */
package feature.rss.details;

import feature.mt.shared.ServiceException;

import jutils.Log;
import jutils.thread.TaskHandler;

class DetailsLoader implements TaskHandler<NewsContentSource> {
    
    final NewsreadWindowManager owner;
    
    DetailsLoader(NewsreadWindowManager owner) {
        this.owner = owner;
    }
    
    public void onQueueEmpty() {
        //intentionally blank
    }
    
    public void onStart() {
        //intentionally blank
    }
    
    public void onStop() {
        //intentionally blank
    }
    
    public boolean skip(NewsContentSource contentSink) {
        return false;
    }
    
    public void fetchDetails(NewsContentSource contentSink) {
        // A source disposed before its turn is skipped, so no request is sent for it.
        if (contentSink.isDisposed() == false) {
            try {
                owner.getClientContext().getMtServices().getRssService().requestNewsDetails(contentSink.getReutersEvent(),
                        new DetailsCallback(this, contentSink));
            } catch (ServiceException e) {
                Log.error("Could not retrieve news details", e);
                // The source may have been disposed while the request was failing, so it is
                // checked again before its listener gets an empty text in place of a headline.
                if (contentSink.isDisposed() == false) {
                    contentSink.getRssListener().onText("");
                }
            }
        }
    }
}
