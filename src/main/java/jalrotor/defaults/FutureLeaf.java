package jalrotor.defaults;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The sections of a defaults settings page. Their columns are sized together: each column gets the
 * widest width any section needs for it.
 */
public class FutureLeaf {
   private final List sections = new ArrayList();

   public void register(FutureChain section) {
      sections.add( section );
   }

   public void unregister(FutureChain section) {
      sections.remove( section );
   }

   /** Gives every section's columns the widest preferred size of their column. */
   public void alignColumns() {
      // Starts empty and grows to the longest array any section returns.
      Dimension[] widest = new Dimension[0];
      for( Iterator iterator = sections.iterator(); iterator.hasNext(); )
      {
         Dimension[] sizes = ((FutureChain) iterator.next()).computePreferredSizes();
         if( sizes.length > widest.length )
         {
            // Earlier widest sizes are kept; the new slots start null.
            Dimension[] grown = new Dimension[sizes.length];
            System.arraycopy( widest, 0, grown, 0, widest.length );
            widest = grown;
         }
         for( int i = 0; i < sizes.length; i++ )
         {
            // Null sizes are skipped. Only width is compared, but the whole Dimension of the
            // widest section is kept, its height included.
            if( sizes[i] != null && (widest[i] == null || widest[i].width < sizes[i].width) )
            {
               widest[i] = sizes[i];
            }
         }
      }
      for( Iterator iterator = sections.iterator(); iterator.hasNext(); )
      {
         ((FutureChain) iterator.next()).applyPreferredSizes( widest );
      }
   }
}
