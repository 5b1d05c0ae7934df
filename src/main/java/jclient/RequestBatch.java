package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data requests that are sent to the server together, in the order they were added.
 */
public class RequestBatch {
   private final List<DataRequest> requests;

   public RequestBatch( int size) {
      // The size is only the starting capacity; more requests can still be added.
      requests = new ArrayList<DataRequest>( size);
   }

   public void add( DataRequest request) {
      requests.add( request);
   }

   public List<DataRequest> getRequests() {
      // The view is read-only. It follows later adds but cannot be changed through it.
      return Collections.unmodifiableList( requests);
   }
}
