package jclient;

/**
 * Bit flags passed as an int, such as the kind of chart to open.
 */
public class Flags {
   /** whether all bits of flag are set in flags */
   public static boolean isSet( int flags, int flag) {
      // True only when every bit of flag is set; flag 0 is always true.
      return (flags & flag) == flag;
   }
}
