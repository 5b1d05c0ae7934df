package jclient.record;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A record a window keeps of the market data it shows: the quotes and depth feeds bound to it, and
 * the values taken of them at a moment (such as the frozen data of a contract).
 */
public class DataRecord {
   /**
    * Copy-on-write, so callers can walk getSources while another thread binds a source.
    */
   private final List<Object> sources = new CopyOnWriteArrayList<Object>();
   /**
    * One value per field; setting a field again replaces it.
    */
   private final java.util.Map<SnapshotMarketData, Double> values = new java.util.concurrent.ConcurrentHashMap<SnapshotMarketData, Double>();
   private volatile long snapshotTime;
   private volatile boolean frozen;

   /** the value the record holds of the field; Double.MAX_VALUE for none */
   public double get( SnapshotMarketData field) {
      Double value = values.get( field);
      // A field never set gives Double.MAX_VALUE, e.g. get(BID) before setBidPrice.
      return value == null ? Double.MAX_VALUE : value.doubleValue();
   }

   public void set( SnapshotMarketData field, double value) {
      values.put( field, Double.valueOf( value));
   }

   public void setBidPrice( double price) {
      set( SnapshotMarketData.BID, price);
   }

   /**
    * Sizes are kept as doubles; every int converts to double exactly.
    */
   public void setBidSize( int size) {
      set( SnapshotMarketData.BID_SIZE, size);
   }

   public void setAskPrice( double price) {
      set( SnapshotMarketData.ASK, price);
   }

   public void setAskSize( int size) {
      set( SnapshotMarketData.ASK_SIZE, size);
   }

   public void setLastPrice( double price) {
      set( SnapshotMarketData.LAST_PRICE, price);
   }

   public void setLastSize( int size) {
      set( SnapshotMarketData.LAST_SIZE, size);
   }

   public void setHigh( double price) {
      set( SnapshotMarketData.HIGH, price);
   }

   public void setLow( double price) {
      set( SnapshotMarketData.LOW, price);
   }

   public void setClose( double price) {
      set( SnapshotMarketData.CLOSE_PRICE, price);
   }

   public void setOpen( double price) {
      set( SnapshotMarketData.OPEN_PRICE, price);
   }

   public void setVolume( double volume) {
      set( SnapshotMarketData.VOLUME, volume);
   }

   /** when the values were taken, and whether they are held from then on (frozen) */
   public void setSnapshotTime( long time, boolean frozen) {
      // The two writes are separate, so a reader may see the new time with the old frozen flag.
      snapshotTime = time;
      this.frozen = frozen;
   }

   public long getSnapshotTime() {
      return snapshotTime;
   }

   public boolean isFrozen() {
      return frozen;
   }

   /** Binds a quote or depth feed whose data the record keeps. */
   public void bind( Object source) {
      // Binding a source equal to one already bound leaves a single entry.
      if( !sources.contains( source)) {
         sources.add( source);
      }
   }

   public List<Object> getSources() {
      // The live list, not a copy: whatever the caller adds shows in the record.
      return sources;
   }
}
