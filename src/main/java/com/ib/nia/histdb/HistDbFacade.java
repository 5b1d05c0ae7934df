/*
 * A singleton entry point to a historical database that routes saves and loads to separate stores:
 * model vol snapshots, dividends, IR curves, vol curve channels, underlying prices, underlying
 * yields and settings. Each store is created lazily on first use. open() connects through
 * HistDbManager and raises the open flag; close() shuts the manager down and drops every store, so
 * the next use builds fresh ones. Most writes check the flag and skip with a warning when it is
 * down, while most loads reach the store regardless. loadIrCurve also rebases the manual IR curve
 * onto today's date before returning it.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.CurveKey;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRateCurve;
import com.ib.jolt.ref.interest.Yield;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.MarketClock;
import com.ib.nia.control.Tool;
import com.ib.nia.model.data.UndPrice;
import com.ib.nia.model.data.UndPriceEntry;
import com.ib.nia.refstore.Channel;
import com.ib.nia.service.VolCurveData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistDbFacade implements Tool {
   private ModelVolStore modelVolStore = null;
   private DividendStore dividendStore = null;
   private IrStore irStore = null;
   private VolCurveStore volCurveStore = null;
   private UndPriceStore undPriceStore = null;
   private UndYieldStore undYieldStore = null;
   private DbSettings settings = null;
   /**
    * Volatile, so a path set on one thread is seen by readers on other threads; it always ends
    * with a slash once setDbPath has run.
    */
   private volatile String dbPath = null;
   /**
    * Raised by open() and lowered by close(); it gates most writes and the model vol lookups.
    */
   private boolean open = false;
   private static HistDbFacade instance = null;

   /**
    * Synchronized so that concurrent first calls still create a single instance.
    */
   public static synchronized HistDbFacade getInstance() {
      if (instance == null) {
         instance = new HistDbFacade();
      }

      return instance;
   }

   private HistDbFacade() {
   }

   /**
    * The flag is lowered before shutdown so that gated methods skip from this point on. The stores
    * and settings are set to null so that the lazy getters rebuild them after a later open().
    */
   public void close() {
      this.open = false;
      HistDbManager.getInstance().shutdown();
      this.modelVolStore = null;
      this.dividendStore = null;
      this.irStore = null;
      this.volCurveStore = null;
      this.undPriceStore = null;
      this.settings = null;
      this.undYieldStore = null;
   }

   /**
    * The connection is made before the flag is raised, so gated calls only run once connect() has
    * returned.
    */
   public void open() {
      HistDbManager.getInstance().connect();
      this.open = true;
   }

   /**
    * A null snapshot or a closed database is ignored silently, with no warning logged.
    */
   public void recordServiceHistory(VolCurveData data) {
      if (data != null && this.open) {
         this.getModelVolStore().save(data);
      }
   }

   /**
    * Returns null both for a null key and for a closed database, so callers cannot tell these
    * cases apart from the result.
    */
   public long[] loadTimestamps(CurveKey key) {
      if (key != null) {
         return !this.open ? null : this.getModelVolStore().loadTimestamps(key);
      } else {
         return null;
      }
   }

   public VolCurveData loadModelVol(CurveKey key, long timestamp) {
      // Only timestamps of 0 or more are looked up; a negative value returns null without reaching
      // the store.
      if (key != null && timestamp > -1L && this.open) {
         return this.getModelVolStore().load(key, timestamp);
      } else {
         return null;
      }
   }

   /**
    * Any failed guard answers false, the same answer as a snapshot that does not exist.
    */
   public boolean hasModelVol(CurveKey curveKey, long timestamp) {
      return curveKey != null && timestamp > -1L && this.open ? this.getModelVolStore().exists(curveKey, timestamp) : false;
   }

   public String getName() {
      return "DbTool";
   }

   public String getDbPath() {
      return this.dbPath;
   }

   /**
    * Makes sure the path ends with a separator so that file names can be appended directly; for
    * example "/data/db" becomes "/data/db/".
    */
   public void setDbPath(String dbPath) {
      if (!dbPath.trim().endsWith("/")) {
         this.dbPath = dbPath.trim() + "/";
      } else {
         this.dbPath = dbPath;
      }

      // Backs up nia2.script and nia2.properties as .bak copies, replacing older backups. A
      // missing script file ends the block before the properties copy and is logged only as info;
      // other I/O errors are logged as errors.
      try {
         copyFile(this.dbPath + "nia2" + ".script", this.dbPath + "nia2" + ".script" + ".bak");
         copyFile(this.dbPath + "nia2" + ".properties", this.dbPath + "nia2" + ".properties" + ".bak");
      } catch (FileNotFoundException ex) {
         LogWriter.Info(this, new Object[]{"No existing nia db file"});
      } catch (IOException ex) {
         LogWriter.Error(this, new Object[]{ex});
      }

   }

   public void saveDividend(Dividend dividend, Channel channelKey) {
      if (this.open) {
         this.getDividendStore().save(dividend, channelKey);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip dividend saving", dividend, channelKey});
      }

   }

   /**
    * Unlike saveDividend, this is not gated by the open flag.
    */
   public Map loadDividends(ContractID contractID) {
      return this.getDividendStore().load(contractID);
   }

   public void saveDividendChannel(ContractID contractID, Channel channel) {
      if (this.open) {
         this.getDividendStore().setChannel(contractID, channel);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip dividend channel setting", contractID, channel});
      }

   }

   public Channel loadDividendChannel(ContractID contractID) {
      return this.getDividendStore().getChannel(contractID);
   }

   public void removeDividend(ContractID contractID) {
      if (this.open) {
         this.getDividendStore().remove(contractID);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip dividend remove", contractID});
      }

   }

   public boolean isSettingEnabled() {
      return this.getSettings().isEnabled();
   }

   public String getSettingValue() {
      return this.getSettings().getValue();
   }

   public void saveIr(InterestRateCurve interestRate, Channel channelKey) {
      if (this.open) {
         this.getIrStore().save(interestRate, channelKey);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip IR saving", interestRate, channelKey});
      }

   }

   /**
    * Loads the IR curves of a currency. The manual curve is rebased onto today; if it has
    * no expiry after today it is removed from the store and from the result.
    */
   public Map loadIrCurve(Currency currency) {
      Map channelToRate = this.getIrStore().load(currency);
      boolean mustFlat = false;
      // Every channel's entry is visited, but only the MANUAL curve is changed; curves from other
      // channels are returned as loaded.
      Iterator iterator = channelToRate.entrySet().iterator();

      while(true) {
         Map.Entry entry;
         InterestRateCurve interestRate;
         Channel channelKey;
         // Skips entries until a MANUAL one is found. When the iterator runs out, the method
         // returns, first dropping the manual curve if it was flagged.
         do {
            if (!iterator.hasNext()) {
               if (!mustFlat) {
                  return channelToRate;
               }

               // The stale curve is removed from the store as well as from the returned map.
               this.getIrStore().removeChannelCurve(currency, Channel.MANUAL);
               channelToRate.remove(Channel.MANUAL);
               LogWriter.Info(this, new Object[]{"Removed stale manual IR", currency});
               return channelToRate;
            }

            entry = (Map.Entry)iterator.next();
            interestRate = (InterestRateCurve)entry.getValue();
            channelKey = (Channel)entry.getKey();
         } while(!Channel.MANUAL.equals(channelKey));

         // Today comes from MarketClock, so the rebase follows the market date rather than the
         // system clock.
         Expiry today = new Expiry(MarketClock.getInstance().getToday());
         List<Expiry> expiries = interestRate.getExpiries();
         // When today is itself an expiry, the points before it are dropped and no rate is set.
         // For example, with expiries [Jan 5, Jan 10, Feb 1] and today Jan 10, the index is 1 and
         // only Jan 5 is removed.
         int lastExpiredIndex = expiries.indexOf(today);
         if (lastExpiredIndex > -1) {
            for(int j = 0; j < lastExpiredIndex; ++j) {
               interestRate.removeRate((Expiry)expiries.get(j));
            }
            continue;
         }

         // Finds the first expiry strictly after today; it stays -1 if every expiry is in the
         // past.
         int futureIndex = -1;

         for(int j = 0; j < expiries.size(); ++j) {
            Expiry expiry = (Expiry)expiries.get(j);
            if (expiry.after(today)) {
               futureIndex = j;
               break;
            }
         }

         // No future point remains, so the whole manual curve is flagged for removal once the
         // iteration ends.
         if (futureIndex == -1) {
            mustFlat = true;
         } else if (futureIndex <= 0) {
            Expiry futureExp = (Expiry)expiries.get(0);
            interestRate.setRate(today, (Double)interestRate.getRate(futureExp));
         } else {
            Expiry prevIrExp = (Expiry)expiries.get(futureIndex - 1);
            Expiry nextIrExp = (Expiry)expiries.get(futureIndex);
            Double prevIr = (Double)interestRate.getRate(prevIrExp);
            Double nextIr = (Double)interestRate.getRate(nextIrExp);
            double totalIrDiff = nextIr - prevIr;
            double totalDays = Expiry.getDaysTillExpiry(prevIrExp.cal(), nextIrExp.cal());
            double proportion = totalIrDiff / totalDays;
            double now2prevD = Expiry.getDaysTillExpiry(prevIrExp.cal(), today.cal());
            double interporatedIr = proportion * now2prevD + prevIr;
            interestRate.setRate(today, interporatedIr);

            for(int j = 0; j < futureIndex; ++j) {
               interestRate.removeRate((Expiry)expiries.get(j));
            }
         }
      }
   }

   public void saveIrChannel(Currency currency, Channel channel) {
      if (this.open) {
         this.getIrStore().setChannel(currency, channel);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip Active Interest Channel setting", currency, channel});
      }

   }

   public Channel loadIrChannel(Currency currency) {
      return this.getIrStore().getChannel(currency);
   }

   public void removeIrChannel(Currency currency) {
      if (this.open) {
         this.getIrStore().remove(currency);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip IR removeing", currency});
      }

   }

   public void saveModelVolCurve(VolCurveData pack, Channel channelKey) {
      if (this.open) {
         this.getVolCurveStore().saveCurve(pack, channelKey);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip model vol curve saving", pack.getKey(), channelKey});
      }

   }

   public Channel loadModelVolChannel(CurveKey curveKey) {
      return this.getVolCurveStore().getChannel(curveKey);
   }

   public void saveVolCurveChannel(CurveKey curveKey, Channel channelKey) {
      if (this.open) {
         this.getVolCurveStore().saveChannel(curveKey, channelKey);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip vol curve channel setting", curveKey, channelKey});
      }

   }

   public VolCurveData loadVolCurveChannel(CurveKey curveKey, Channel channel) {
      return this.getVolCurveStore().loadCurve(curveKey, channel);
   }

   /**
    * Unlike saveVolCurveChannel, this runs even when the database is closed.
    */
   public void setVolCurveChannel(CurveKey curveKey, Channel channel) {
      this.getVolCurveStore().setChannel(curveKey, channel);
   }

   public UndPrice loadUndPrice(ContractID contractID) {
      return this.getUndPriceStore().load(contractID);
   }

   /**
    * Not gated by the open flag, unlike removeUndYield.
    */
   public void removeUndPrice(ContractID contractID) {
      this.getUndPriceStore().remove(contractID);
   }

   /**
    * Returns at once if no price store exists yet, for example right after close(). Otherwise it
    * replaces the store's whole contents with the map, so an empty map just empties the store.
    * Keys and values must be ContractID and UndPriceEntry, or the casts throw.
    */
   public void syncUndPrices(Map undPrices) {
      if (this.undPriceStore == null) {
         return;
      }

      if (this.open) {
         this.getUndPriceStore().clear();
         Iterator iterator = undPrices.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<ContractID, UndPriceEntry> entry = (Map.Entry)iterator.next();
            this.getUndPriceStore().put((ContractID)entry.getKey(), (UndPriceEntry)entry.getValue());
         }
      } else {
         LogWriter.Warn(this, new Object[]{"Skip undPrice shifting"});
      }

   }

   public Yield loadUndYield(ContractID contractID) {
      return this.getUndYieldStore().load(contractID);
   }

   public void removeUndYield(ContractID contractID) {
      if (this.open) {
         this.getUndYieldStore().remove(contractID);
      } else {
         LogWriter.Warn(this, new Object[]{"Skip undYield removing", contractID});
      }

   }

   /**
    * Same replace-all sync as syncUndPrices, but for yields; values must be Yield.
    */
   public void syncUndYields(Map undYieldMap) {
      if (this.undYieldStore == null) {
         return;
      }

      if (this.open) {
         this.getUndYieldStore().clear();
         Iterator iterator = undYieldMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<ContractID, Yield> entry = (Map.Entry)iterator.next();
            this.getUndYieldStore().put((ContractID)entry.getKey(), (Yield)entry.getValue());
         }
      } else {
         LogWriter.Warn(this, new Object[]{"Skip undYield synchronization"});
      }

   }

   /**
    * FileInputStream throws FileNotFoundException when the source is missing, which setDbPath
    * relies on to tell "no database yet" apart from real errors. The destination is created or
    * truncated, then the source bytes are copied channel to channel from offset 0.
    */
   public static void copyFile(String sourceFilePath, String destinationFilePath) throws FileNotFoundException, IOException {
      FileInputStream inputStream = new FileInputStream(sourceFilePath);
      if (inputStream == null) {
         return;
      }

      FileChannel inChannel = inputStream.getChannel();
      FileChannel outChannel = (new FileOutputStream(destinationFilePath)).getChannel();
      inChannel.transferTo(0L, inChannel.size(), outChannel);
      inChannel.close();
      outChannel.close();
   }

   /**
    * The lazy getters are not synchronized; each one builds its store on first call and again
    * after close() has set it to null.
    */
   private DividendStore getDividendStore() {
      if (this.dividendStore == null) {
         this.dividendStore = new DividendStore();
      }

      return this.dividendStore;
   }

   private IrStore getIrStore() {
      if (this.irStore == null) {
         this.irStore = new IrStore();
      }

      return this.irStore;
   }

   private VolCurveStore getVolCurveStore() {
      if (this.volCurveStore == null) {
         this.volCurveStore = new VolCurveStore();
      }

      return this.volCurveStore;
   }

   private UndPriceStore getUndPriceStore() {
      if (this.undPriceStore == null) {
         this.undPriceStore = new UndPriceStore();
      }

      return this.undPriceStore;
   }

   private UndYieldStore getUndYieldStore() {
      if (this.undYieldStore == null) {
         this.undYieldStore = new UndYieldStore();
      }

      return this.undYieldStore;
   }

   private DbSettings getSettings() {
      if (this.settings == null) {
         this.settings = new DbSettings();
      }

      return this.settings;
   }

   private ModelVolStore getModelVolStore() {
      if (this.modelVolStore == null) {
         this.modelVolStore = new ModelVolStore();
      }

      return this.modelVolStore;
   }
}
