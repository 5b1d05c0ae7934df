/*
 * Joins the parts in array order, with no separator between them.
 */
package jutils;

/** Joins message parts without separators. */
public class StringHelper {
   public static String concat(String[] parts) {
      StringBuilder sb = new StringBuilder();
      for (String part : parts) {
         // A null element is appended as the text "null".
         sb.append(part);
      }
      return sb.toString();
   }

   public static String concatObjects(Object[] parts) {
      StringBuilder sb = new StringBuilder();
      for (Object part : parts) {
         sb.append(part);
      }
      return sb.toString();
   }
}
