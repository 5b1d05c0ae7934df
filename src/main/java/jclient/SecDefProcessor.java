package jclient;

/**
 * A listener of a security definition query that is also told of the server's refusal, with its
 * reason, instead of an answer.
 */
public interface SecDefProcessor extends jsecdef.SecDefListener {
   /**
    * Receives the server's reason as given, in place of any definitions.
    */
   void handleMessage( ClientContext context, String errorMessage);
}
