package jclient;

/**
 * Where the shares of a short sale are located: the instrument (or combo leg) it is for, the
 * account or exchange that holds them, whether the sale is exempt (side code '6'), the slot code
 * (1 held at the broker, 2 at a third party, named by the designated location) and the
 * quantities of the sale.
 */
public class ShortSaleSlot {
   private final String key;
   private final String location;
   private final boolean exempt;
   /**
    * 0 until set, which is neither slot code 1 nor 2.
    */
   private int slot;
   /**
    * Empty, not null, until set.
    */
   private String designatedLocation = "";
   /**
    * Only the code is kept; both setExemption overloads write this field.
    */
   private int exemption;
   private double totalQuantity;
   private double openQuantity;
   private double shortQuantity;
   private double longQuantity;

   /**
    * Key, location and exempt are fixed here; the slot, exemption and quantities may change later.
    */
   public ShortSaleSlot( String key, String location, boolean exempt) {
      this.key = key;
      this.location = location;
      this.exempt = exempt;
   }

   /** an exempt short sale (side '6'): its shares need no locate */
   public boolean isExempt() {
      return exempt;
   }

   public void setSlot( int slot) {
      this.slot = slot;
   }

   public void setDesignatedLocation( String location) {
      designatedLocation = location;
   }

   public void setExemption( int code) {
      exemption = code;
   }

   public void setTotalQuantity( double quantity) {
      totalQuantity = quantity;
   }

   public void setOpenQuantity( double quantity) {
      openQuantity = quantity;
   }

   public void setShortQuantity( double quantity) {
      shortQuantity = quantity;
   }

   public void setLongQuantity( double quantity) {
      longQuantity = quantity;
   }

   public void setExemption( ShortSaleExemption exemption) {
      // Keeps just the code. A null exemption throws NullPointerException.
      this.exemption = exemption.getCode();
   }
}
