package obtator.veldaren;

/**
 * A window title given as text from the resources, which the client context turns into the shown title.
 */
public class ResourceTitle {

   private final String text;

   public ResourceTitle( String text) {
      this.text = text;
   }

   /**
    * The text as given in the resources, not the shown title.
    */
   public String getText() {
      return text;
   }
}
