package obtator.jutils;

/**
 * A dump of the client's state for a problem report: named sections of text, in the order they
 * were added.
 */
public class ContextDump {
   private final StringBuilder text = new StringBuilder();

   public synchronized void addSection( String name, String content) {
      // No newline is added after the content; content that does not end in one runs into the next
      // section's header.
      text.append( '[').append( name).append( "]\n").append( content);
   }

   @Override
   public synchronized String toString() {
      return text.toString();
   }
}
