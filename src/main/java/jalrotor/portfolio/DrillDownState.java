package jalrotor.portfolio;

/**
 * Whether a row can be drilled into, and if so whether it is open; the mark is the cell's text.
 */
public enum DrillDownState {
   /**
    * An empty mark means the row cannot be drilled into.
    */
   NONE( ""),
   COLLAPSED( "+"),
   EXPANDED( "-");

   private final String mark;

   DrillDownState( String mark) {
      this.mark = mark;
   }

   public String getString() {
      return mark;
   }
}
