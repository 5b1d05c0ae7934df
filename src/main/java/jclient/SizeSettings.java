package jclient;

import belvalio.SizeDisplayType;

/**
 * How an instrument's sizes are shown: a combo's as a factor of its legs, the others as the total
 * quantity unless they are set to be broken up into lots.
 */
public class SizeSettings {
   private SizeDisplayType sizeDisplayType;

   public SizeSettings( SizeDisplayType sizeDisplayType) {
      this.sizeDisplayType = sizeDisplayType;
   }

   public SizeDisplayType getSizeDisplayType() {
      return sizeDisplayType;
   }

   public void setSizeDisplayType( SizeDisplayType type) {
      sizeDisplayType = type;
   }
}
