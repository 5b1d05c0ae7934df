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
}
