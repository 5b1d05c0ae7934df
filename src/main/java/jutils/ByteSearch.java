package jutils;

/** Finds a byte pattern in a byte buffer. */
public class ByteSearch {


  public static int indexOf(byte[] buf, byte[] pattern) {
    return indexOf(buf, pattern, 0);
  }

  /** First index at or after from where pattern starts, or -1 */
  public static int indexOf(byte[] buf, byte[] pattern, int from) {
    // A negative from starts at 0; a pattern longer than buf gives -1; an empty pattern matches at
    // from.
    for (int i = Math.max(from, 0); i <= buf.length - pattern.length; i++) {
      if (matchesAt(buf, pattern, i)) {
        return i;
      }
    }
    return -1;
  }

  /** Last index where pattern lies whole within the first length bytes, or -1 */
  public static int lastIndexOf(byte[] buf, byte[] pattern, int length) {
    // Starts at the last place the pattern fits in the first length bytes; a length past buf is
    // cut to buf.length.
    for (int i = Math.min(length, buf.length) - pattern.length; i >= 0; i--) {
      if (matchesAt(buf, pattern, i)) {
        return i;
      }
    }
    return -1;
  }

  private static boolean matchesAt(byte[] buf, byte[] pattern, int at) {
    for (int j = 0; j < pattern.length; j++) {
      if (buf[at + j] != pattern[j]) {
        return false;
      }
    }
    return true;
  }
}
