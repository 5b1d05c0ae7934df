package jalrotor.defaults;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The components of one column of a section's rows.
 */
class ColumnComponents extends ArrayList {
   ColumnComponents(Collection components) {
      // A null collection gives an empty column instead of failing.
      if( components != null )
      {
         addAll( components );
      }
   }
}
