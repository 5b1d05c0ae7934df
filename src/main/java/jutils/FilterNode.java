package jutils;

/**
 * One entry of a filter: a name (the filter's code) and its value. Entries are equal by name, so
 * a filter finds the entry for a code whatever its value.
 */
public class FilterNode {
   private final String name;
   private final String value;

   public FilterNode( String name, String value) {
      this.name = name;
      this.value = value;
   }

   public String getName() {
      return name;
   }

   public String getCode() {
      return name;
   }

   public String getValue() {
      return value;
   }

   @Override
   public boolean equals( Object o) {
      if( !( o instanceof FilterNode)) {
         return false;
      }
      FilterNode other = (FilterNode) o;
      // Values are ignored, so two entries with one name are equal; hashCode keeps this by hashing
      // the name alone.
      return Log.areEqual( name, other.name);
   }

   @Override
   public int hashCode() {
      // A null name hashes to 0.
      return java.util.Objects.hashCode( name);
   }

   @Override
   public String toString() {
      return name + "=" + value;
   }

   /** the key of a key=value line, as a menu definition line is read into a node */
   public String getKey() {
      return name;
   }

   /** the address of a link line: its value */
   public String getUrl() {
      return value;
   }
}
