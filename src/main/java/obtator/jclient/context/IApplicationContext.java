package obtator.jclient.context;

public interface IApplicationContext {

   /**
    * The look the client runs in; IBIS draws the splash dark.
    */
   enum Mode { STANDARD, IBIS }

   /** whom the login is for: a standard user or QA */
   enum UserScope { STANDARD, QA }
}
