package jalrotor.defaults;

import java.awt.Dimension;

import trader.common.ScanException;

/**
 * A section of the defaults settings: it loads, saves and resets its values, and lines its columns
 * up with the other sections of its registry.
 */
public interface DefaultsSection {
   void addListeners();

   boolean save() throws ScanException;

   void reset();

   void loadValues();

   /**
    * One size for each column, or null where the section has none; the registry aligns columns by
    * index.
    */
   Dimension[] computePreferredSizes();

   void applyPreferredSizes(Dimension[] dimensions);

   /** The section's check box was ticked or cleared */
   void onSelectionChanged();
}
