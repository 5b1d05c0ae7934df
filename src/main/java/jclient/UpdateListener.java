package jclient;

/**
 * Told of each change of an UpdateSource, with the kind of event that changed it.
 */
public interface UpdateListener {
   /**
    * The source that changed is passed along, so one listener can serve several sources.
    */
   void onEvent( UpdateSource source, Integer event);
}
