package jclient;

/**
 * The volatilities of a contract: its real-time historical volatility (RTHISTVOL), which may be
 * set by hand until reset to the server's.
 */
public class VolatilityData {
   private final MarketData data;
   /**
    * Double.MAX_VALUE stands for no value, so a reset before the server's value is set gives
    * MAX_VALUE back.
    */
   private volatile double serverHistVol = Double.MAX_VALUE;
   private volatile double histVol = Double.MAX_VALUE;

   VolatilityData( MarketData data) {
      this.data = data;
   }

   public double getHistVol() {
      return histVol;
   }

   /** The historical volatility is the value from now on; the views hear of it. */
   public void setHistVol( double value) {
      histVol = value;
      // Every set fires an update, even when the value is unchanged.
      data.fireUpdate();
   }

   /** The historical volatility is the server's again. */
   public void resetHistVol() {
      histVol = serverHistVol;
      data.fireUpdate();
   }
}
