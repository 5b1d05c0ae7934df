/*
 * Identifies a combo instrument by conid, exchange, combo string, combo type id, factor and
 * underlying info, which are the fields that equals and hashCode compare. Cash, profit, the SPX
 * price, the underlying name and the scaled flag are carried along but play no part in identity.
 * createScaledCombo turns the key into a ComboDefinition. It scales the combo the first time only,
 * and only when the key was built as scaled; after that, getFactor returns the factor that scaling
 * produced. Keys built from an Instrument2 take every value from its combo spec and are never
 * scaled.
 */
package jalrorio;

import jclient.Instrument2;
import jfix.ConidExchangePair;
import belvalio.DNUnderlyingInfo;
import jutils.Log;

public class ConidExchangeComboKey extends ConidExchangePair
{
   private String m_comboKeyStr;
   private String m_under;
   /**
    * Stays -1 only through the private no-argument constructor; both public constructors set it.
    */
   private int m_comboTypeId = -1;
   private DNUnderlyingInfo m_underlyingInfo;
   private boolean m_scaled;
   private double m_cash;
   private double m_profit;
   private double m_underlyingSpxPrice;
   /**
    * Unscaled factor used for identity; scaling leaves it unchanged.
    */
   private double m_factor = 1.0;
   /**
    * Null until createScaledCombo has scaled once; after that, getFactor returns this value.
    */
   private Double m_scaledFactor;

   
   public String getComboKeyStr()
   {
      return m_comboKeyStr;
   }
   
   public String getUnder()
   {
      return m_under;
   }


   public int getComboTypeId()
   {
      return m_comboTypeId;
   }

   public double getCash()
   {
      return m_cash;
   }


   public double getProfit()
   {
      return m_profit;
   }

   public double getFactor()
   {
      // Before scaling this is m_factor; after a scaling call it is the factor that ComboScaler
      // left on the combo.
      return m_scaledFactor != null ? m_scaledFactor.doubleValue() : m_factor;
   }

   public double getUnderlyingSpxPrice()
   {
      return m_underlyingSpxPrice;
   }


   public DNUnderlyingInfo getUnderlyingInfo()
   {
      return m_underlyingInfo;
   }
   
   private ConidExchangeComboKey()
   {     
   }
   
   public ConidExchangeComboKey(int conid, String exchange, String comboKeyStr, String under, int comboTypeId, boolean scaled, 
                                 double cash, double profit, double underlyingSpxPrice, double factor,
                                 DNUnderlyingInfo underlyingInfo)
   {
      super(conid, exchange);
      m_comboKeyStr = comboKeyStr;
      m_comboTypeId = comboTypeId;
      m_underlyingInfo = underlyingInfo;
      m_under = under;
      m_scaled = scaled;
      m_cash = cash;
      m_profit = profit;
      m_factor = factor;
      m_underlyingSpxPrice = underlyingSpxPrice;
   }

   /**
    * Creates the combo for this key. If the key is still marked as scaled,
    * the combo is scaled once and the resulting factor is kept.
    */
   public jfix.ComboDefinition createScaledCombo()
   {
      // Each call builds a new ComboDefinition; later calls start from the already scaled factor
      // and skip scaling.
      jfix.ComboDefinition combo = new jfix.ComboDefinition(m_comboKeyStr, m_cash, m_profit, m_underlyingSpxPrice, getFactor());
      if (m_scaled)
      {
         jalrorio.data.ComboScaler.scale(combo);
         // The scaled factor is kept apart from m_factor, which feeds equals and hashCode, so a key
         // already held in a hash collection keeps its hash.
         m_scaledFactor = Double.valueOf(combo.getFactor());
         // Clearing the flag means scaling happens at most once per key.
         m_scaled = false;
      }
      return combo;
   }
   
   public ConidExchangeComboKey(Instrument2 instrument)
   {
      super(instrument);
      m_under = instrument.getUnder();
      m_comboKeyStr = instrument.getComboSpec().getCombo().toString();
      m_comboTypeId = instrument.getComboSpec().getComboType().getId();
      m_underlyingInfo = instrument.getComboSpec().getUnderlyingInfo();
      m_scaled = false;
      m_cash = instrument.getComboSpec().getCombo().getCash();
      m_profit = instrument.getComboSpec().getCombo().getProfit();
      m_underlyingSpxPrice = instrument.getComboSpec().getCombo().getUnderlyingSpxPrice();
      m_factor = instrument.getComboSpec().getFactor();
   }   
   

   @Override
   public boolean equals(Object obj)
   {
      if (ComboCheckMode.MODE == 0 && this == obj)
      {
         return true;
      }

      // With MODE at 0 the exact class must match, so an instance of a subclass never equals a
      // plain key.
      if (obj != null && (ComboCheckMode.MODE != 0 || getClass() == obj.getClass()))
      {      
         ConidExchangeComboKey other = (ConidExchangeComboKey) obj;
            
         // Factors are compared with ==, so a key with factor 1.0 differs from one with 2.0 even
         // when everything else matches.
         return getConid() == other.getConid() && Log.areEqual(getExchange(), other.getExchange())
            && Log.areEqual(m_comboKeyStr, other.m_comboKeyStr)
            && (m_comboTypeId == other.m_comboTypeId)
            && (m_factor == other.m_factor)
            && Log.isEqual(m_underlyingInfo, other.m_underlyingInfo);   
      }
      return false;
   }



   @Override
   public int hashCode()
   {
      long factor_ = Double.doubleToLongBits(m_factor);
      // Mixes the identity fields through string concatenation; for example, exchange ABC, conid
      // 123, combo X and type 2 hash the string ABC123X2.
      int hash = (getExchange()+getConid()+m_comboKeyStr+m_comboTypeId).hashCode();
      // Folds the 64 bits of the factor into an int the same way Double.hashCode does.
      hash += ((int) (factor_  ^ (factor_  >>> 32)));
      if (null != m_underlyingInfo)
      {
         hash += m_underlyingInfo.hashCode();
      }
      return hash;
   }


   @Override
   public String toString()
   {
      String s = "";
      // Prints m_factor, not the scaled factor, together with the hash code.
      s += getConid() + "/" + getExchange() + "/" + m_comboKeyStr + "/" + m_comboTypeId + "/" + hashCode() + "/" + m_factor;
      if (null != m_underlyingInfo)
      {
         s += m_underlyingInfo.toString(); 
      }

      return s;

   }
}
