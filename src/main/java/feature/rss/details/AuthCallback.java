/*
 * Handles the result of a news authentication request. When no URL key came back, it only ends
 * loading on the holder. Otherwise it points the holder at the given event id, builds the holder's
 * link from the credentials and asks for the details again.
 */
package feature.rss.details;

import feature.mt.SessionListener;
import feature.mt.shared.ClientCredentials;
import feature.rss.reuters.ReutersFeed;

import jutils.Log;
import jutils.BackoffTimer;

class AuthCallback implements SessionListener {
    
    final String key;
    final NewsreadContentHolder holder;
    
    AuthCallback(NewsreadContentHolder holder, String eventId) {
        this.holder = holder;
        this.key = eventId;
    }
    
    public void onAuthResult(ClientCredentials credentials) {
        // An empty URL key counts as a failed login, and the return skips the detail request at
        // the end.
        if (Log.isEmpty(credentials.getUrlKey())) {
            Log.warn("News Authentication failed: " + credentials.getErrorMessage());
            NewsreadContentHolder.callEndLoading(holder);
            return;
        } else {
            NewsreadContentHolder.setPreviousEventId(holder, null);
            NewsreadContentHolder.setNextEventId(holder, null);
            // The link below is built from the event id read back from the holder, so setEventIdOf
            // has to run before setLinkOf.
            NewsreadContentHolder.setEventIdOf(holder, key);
            NewsreadContentHolder.setTitleOf(holder, "");
            NewsreadContentHolder.setLinkOf(holder, ReutersFeed.convertBody(NewsreadContentHolder.getEventIdOf(holder), credentials));
        }
        
        NewsreadContentHolder.setRequestIds(holder, (BackoffTimer) null);
        holder.requestDetails(true);
    }
}
