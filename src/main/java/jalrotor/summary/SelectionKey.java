/*
 * Identifies a selection by name and selection type; two keys are equal when their names match by
 * Log.same and their types are identical, while toString yields only the name.
 */
package jalrotor.summary;

import jutils.Log;

public final class SelectionKey {
   private final String name;
   private final SummaryPanel.SelectionType type;
   
   public SelectionKey( String name, SummaryPanel.SelectionType type) {
      this.name = name;
      this.type = type;
   }
   
   @Override
   public String toString() {
      return name;
   }
   
   @Override
   public boolean equals(Object other) {
      if ( !(other instanceof SelectionKey) )
         return false;
      
      if (other == this)
         return true;
      
      SelectionKey key = (SelectionKey)other;
      return Log.same( name, key.name) && type == key.type;
   }

   @Override
   public int hashCode() {
      return name.hashCode();
   }
   
   static SummaryPanel.SelectionType getSelectionType(SelectionKey key) {
      return key.type;
   }
}
