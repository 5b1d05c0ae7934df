package jalrotor.defaults;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The components of one column of a section's rows.
 */
class OptionLeaf extends ArrayList {
   OptionLeaf(Collection components) {
      // A null collection gives an empty column.
      if( components != null )
      {
         addAll( components );
      }
   }
}
