package obtator.jclient.context;

public interface IApplicationContext {

   /**
    * The look the client runs in; IBIS draws the splash dark.
    */
   enum Mode {
      STANDARD, IBIS;

      /** the product the mode runs as, as messages name it */
      public String product() {
         // The constant's own name, e.g. IBIS gives "IBIS".
         return name();
      }
   }

   /** whom the login is for: a standard user or QA */
   enum UserScope { STANDARD, QA }
}
