package jclient;

/**
 * A row that heads a group of rows of a tree page, such as an account and its positions; the
 * sorters keep it where it stands.
 */
public class GroupRow extends Row {
   protected GroupRow( Contract contract) {
      super( contract, true);
   }

   /**
    * null while the row shows no note; clearMessage and setMessage(null) both bring it back there.
    */
   private String message;

   /** the note the group's row shows, such as a model's error; null for none */
   public String getMessage() {
      return message;
   }

   public void setMessage( String message) {
      this.message = message;
   }

   public void clearMessage() {
      message = null;
   }
}
