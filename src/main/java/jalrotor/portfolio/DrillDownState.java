package jalrotor.portfolio;

/**
 * Whether a row can be drilled into, and if so whether it is open; the string is the cell's mark.
 */
public enum DrillDownState {
   /**
    * A row that cannot be drilled into shows an empty mark.
    */
   NONE( ""),
   COLLAPSED( "+"),
   EXPANDED( "-");

   private final String string;

   DrillDownState( String string) {
      this.string = string;
   }

   public String getString() {
      return string;
   }
}
