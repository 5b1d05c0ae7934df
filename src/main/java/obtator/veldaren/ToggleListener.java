package obtator.veldaren;

/**
 * Told when a toggle changes state or is reset to its default.
 */
public interface ToggleListener {

   void onToggled( boolean value);

   /**
    * A reset is told apart from a toggle and carries no value.
    */
   void onReset();
}
