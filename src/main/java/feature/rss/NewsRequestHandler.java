package feature.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered collection of news requests, fetched together.
 */
public class NewsRequestHandler {
   /**
    * Keeps the order of adding and allows duplicates. It is guarded by this handler's lock.
    */
   private final List requests = new ArrayList();

   public synchronized void addRequest(NewsRequest request) {
      this.requests.add(request);
   }

   /** Applies the handler to a copy, so it may add requests while it runs. */
   public void visitAll(NewsItemHandler handler) {
      List copy;
      synchronized(this) {
         copy = new ArrayList(this.requests);
      }
      // Requests added while this runs are not visited in this pass.
      for(int i = 0; i < copy.size(); ++i) {
         handler.handle((NewsRequest)copy.get(i));
      }
   }

   public synchronized int size() {
      return this.requests.size();
   }

   public synchronized List getRequests() {
      // A copy, so callers can iterate without the lock.
      return new ArrayList(this.requests);
   }
}
