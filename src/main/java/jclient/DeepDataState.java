package jclient;

/**
 * Where a contract's deep book stands: asked for, and refused for want of permission.
 */
public class DeepDataState {
   private final boolean requested;
   private final boolean rejected;

   /**
    * Fixed once made, so a changed state is a new object. Both flags may be true: asked for, then
    * refused.
    */
   public DeepDataState( boolean requested, boolean rejected) {
      this.requested = requested;
      this.rejected = rejected;
   }

   public boolean isRequested() {
      return requested;
   }

   public boolean isRejected() {
      return rejected;
   }
}
