package jclient;

import belvalio.SizeDisplayType;

/**
 * How an instrument's sizes are shown (SizeDisplayType).
 */
public class SizeSettings {
   private final SizeDisplayType sizeDisplayType;

   public SizeSettings( SizeDisplayType sizeDisplayType) {
      this.sizeDisplayType = sizeDisplayType;
   }

   public SizeDisplayType getSizeDisplayType() {
      return sizeDisplayType;
   }

   /** the quantity a shown size stands for: the sizes are shown in units of the quantity */
   public double toQuantity( double size) {
      // Identity: a shown size of 5 stands for a quantity of 5.
      return size;
   }

   /** the size as shown: whole units with grouping */
   public String formatSize( int size) {
      // Uses the shared size format of the contract class.
      return jfix.Contract2.SIZE_FORMAT.format( Integer.valueOf( size));
   }
}
