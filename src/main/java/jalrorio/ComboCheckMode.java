package jalrorio;

/**
 * The second path the combo classes keep through their checks; 0, off, in the program.
 */
class ComboCheckMode {
   /**
    * Starts at 0, the int default, since no initializer is given.
    */
   static int MODE;
}
