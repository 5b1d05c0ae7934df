package feature.liquidhours;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jclient.Cell;
import jclient.Instrument2;
import jclient.ClientContext;

import jconnection.ConnectionListener;

import jfix.Contract2;

import jibtypes.InstrumentKind;

import jutils.NamedThreadFactory;
import jutils.Log;

public class LiquidHoursRequestor {
   /**
    * Cache of HoursCacheEntry entries keyed by request key; synchronized because pending
    * requests read and fill it from executor threads.
    */
   private final Map cacheEntries = Collections.synchronizedMap(new HashMap());
   /**
    * 20 minutes: 20 * 60 * 1000 = 1,200,000 ms, the same wait PendingRequest uses.
    */
   private static final long timeoutMillis = 20L * 60L * 1000L;
   /**
    * One single-thread executor per executor key, so requests sharing a key run one at a time;
    * only touched under this object's lock.
    */
   private final Map executors = new HashMap();
   /**
    * Every PendingRequest adds itself on construction and removes itself once its wait ends;
    * onDisconnected wakes whatever is still here.
    */
   final Collection pendingRequests = Collections.synchronizedCollection(new ArrayList());
   private final ConnectionListener connectionListener = new ConnectionEvents(this);
   private final HoursQueue hoursQueue = new HoursQueue(this);
   private final ConidQueue conidQueue = new ConidQueue();
   // When set, most of the guards below are skipped.
   public static boolean disabled;

   /** asks the hours of contracts queued to it */
   public HoursQueue getHoursQueue() {
      return this.hoursQueue;
   }

   /** defines contracts known by id and exchange */
   public ConidQueue getConidQueue() {
      return this.conidQueue;
   }

   public ClientContext getClientInstance() {
      return ClientContext.getInstance();
   }

   public LiquidHoursRequestor() {
      // Registers for connection events so pending waits can be woken and unanswered entries
      // re-requested after a reconnect.
      this.getClientInstance().getConnectionMonitor().addListener(this.connectionListener);
   }

   /**
    * With a linked conid, the linked contract is fetched first and its hours requested through
    * RequestCallback; otherwise the underlying's hours are used when needsRefresh allows, else the
    * cell's own.
    */
   public synchronized void requestForConnection(final Cell request, final HoursCallback callback) {
      boolean disabled = LiquidHoursRequestor.disabled;
      boolean redirect = this.hasValidKey(request);
      if (!disabled) {
         if (redirect) {
            // Holds a real conid here, because hasValidKey rejects Integer.MAX_VALUE.
            final int conid = request.getDetails().getLinkedConid();
            new Instrument2(conid, "", "", "", Contract2.DEFAULT.getCode(), "").requestDetails(new RequestCallback(this, callback, request));
            return;
         }

         redirect = this.needsRefresh(request);
      }

      if (redirect) {
         this.requestLatest(request.getUnderlying(), callback);
         if (!disabled) {
            return;
         }
      }

      this.requestLatest(request, callback);
   }

   // Whether the hours of the underlying cell are used instead of the cell's own.
   private boolean needsRefresh(Cell cell) {
      boolean disabled = LiquidHoursRequestor.disabled;
      // Linked lookup off in settings means a cell always uses its own hours.
      if (!this.getClientInstance().getSettings().isLinkedLookupEnabled()) {
         return false;
      }

      if (disabled) {
         return cell.getUnderlying().isValid() && cell.isExpired();
      }

      // The underlying is null-checked before isValid is called on it.
      if (!cell.getContract().hasUnderlying() || !cell.isDerived() || cell.getUnderlying() == null
         || !cell.getUnderlying().isValid() || !cell.getDetails().isLinkable()) {
         return false;
      }

      // Non-exempt kinds also need the details to be neither standalone nor synthetic; every path
      // still requires the cell not to be expired.
      if (cell.getKind() != InstrumentKind.EXEMPT) {
         return !cell.getDetails().isStandalone() && !cell.getDetails().isSynthetic() && !cell.isExpired();
      }

      return !cell.isExpired();
   }

   private boolean hasValidKey(Cell cell) {
      boolean disabled = LiquidHoursRequestor.disabled;
      // Integer.MAX_VALUE in the linked conid means no linked contract.
      return this.getClientInstance().getSettings().isLinkedLookupEnabled() && (!disabled ? cell.getDetails().getLinkedConid() != Integer.MAX_VALUE : disabled);
   }

   public synchronized void requestLatest(Cell cell, HoursCallback callback) {
      this.requestForUnitKey(cell.getContract(), callback, cell.getMarketKey());
   }

   public synchronized void requestForUnit(Instrument2 unit, HoursCallback callback) {
      this.requestForUnitKey(unit, callback, null);
   }

   synchronized void requestForUnitKey(Instrument2 unit, HoursCallback callback, String marketKey) {
      if (!LiquidHoursRequestor.disabled) {
         // A composite type that is not an Instrument2 cannot be keyed, so the callback fails at
         // once without queueing anything.
         if (unit.isCombo() && !(unit instanceof Instrument2)) {
            callback.onFailure();
            return;
         }
      }

      this.requestForKey(keyFor(unit, marketKey), callback);
   }

   /**
    * A cached result is delivered on the caller's thread; otherwise a PendingRequest is queued on
    * the executor for this key, which is created on first use.
    */
   public synchronized void requestForKey(HoursKey request, HoursCallback callback) {
      boolean disabled = LiquidHoursRequestor.disabled;
      ScheduleSource cached = this.getCachedForKey(request);
      Object found = cached;
      if (!disabled) {
         if (found != null) {
            deliver(request, callback, cached);
            return;
         }

         found = this.executors.get(request.getExecutorKey());
      }

      Executor executor = (Executor)found;
      if (!disabled && executor == null) {
         executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Liquid Hours Requestor"));
         this.executors.put(request.getExecutorKey(), executor);
      }

      executor.execute(new PendingRequest(this, callback, request));
   }

   /**
    * Keyed callbacks also receive the request id so one callback can tell several answers apart.
    */
   public static void deliver(HoursKey request, HoursCallback callback, ScheduleSource value) {
      boolean disabled = LiquidHoursRequestor.disabled;
      if (!disabled && callback instanceof KeyedHoursCallback) {
         ((KeyedHoursCallback)callback).onResult(value, request.getId());
         return;
      }

      callback.onResult(value);
   }

   /**
    * Creates the entry on first sight of a key and registers the pending request on it; an invalid
    * key fails the pending request immediately, while the entry stays in the cache.
    */
   HoursCacheEntry entryFor(HoursKey request, CacheEntryListener pendingRequest) {
      boolean disabled = LiquidHoursRequestor.disabled;
      HoursCacheEntry entry = (HoursCacheEntry)this.cacheEntries.get(request);
      if (!disabled && entry == null) {
         entry = new HoursCacheEntry(request);
         this.cacheEntries.put(request, entry);
      }

      if (request.isValid()) {
         entry.addListener(pendingRequest);
         if (!disabled) {
            return entry;
         }
      }

      pendingRequest.onFailure();
      return entry;
   }

   public synchronized ScheduleSource getCached(Cell unit) {
      boolean disabled = LiquidHoursRequestor.disabled;
      boolean redirect = this.hasValidKey(unit);
      if (!disabled) {
         if (redirect) {
            // A missing or invalid linked contract yields null, not the cell's own hours.
            Instrument2 src = new Instrument2(unit.getDetails().getLinkedConid(), "", "", "", "", "");
            return !Instrument2.isInvalid(src) ? this.getCachedForUnit(src, unit.getMarketKey()) : null;
         }

         redirect = this.needsRefresh(unit);
      }

      if (redirect) {
         return this.getCurrent(unit.getUnderlying());
      }

      return this.getCachedForUnit(unit.getContract(), unit.getMarketKey());
   }

   public synchronized ScheduleSource getCurrent(Cell unit) {
      return this.getCachedForUnit(unit.getContract(), unit.getMarketKey());
   }

   private synchronized ScheduleSource getCachedForUnit(Instrument2 unit, String marketKey) {
      return this.getCachedForKey(keyFor(unit, marketKey));
   }

   private ScheduleSource getCachedForKey(HoursKey request) {
      HoursCacheEntry entry = (HoursCacheEntry)this.cacheEntries.get(request);
      // Null means nothing was ever requested for this key; an entry may exist yet still hold a
      // null result.
      return !disabled && entry == null ? null : entry.getResult();
   }

   public synchronized ScheduleSource getCachedUnit(Instrument2 unit) {
      return this.getCachedForUnit(unit, null);
   }

   /**
    * Key choice, first match wins: composite Instrument2 -> InstrumentKey; non-empty market key
    * differing from the unit's own -> UnitKey with that market; non-empty primary key -> UnitKey;
    * otherwise ConidKey.forContract.
    */
   public static HoursKey keyFor(Instrument2 unit, String marketKey) {
      boolean disabled = LiquidHoursRequestor.disabled;
      String primaryKey = unit.getKey();
      boolean check = unit.isCombo();
      if (!disabled) {
         if (check && unit instanceof Instrument2) {
            return new InstrumentKey((Instrument2)unit);
         }

         check = Log.isNotEmpty(marketKey);
         if (check) {
            if (!Log.isEqual(unit.getExchange(), marketKey)) {
               return new UnitKey(unit, marketKey);
            }
         }

         check = Log.isNotEmpty(primaryKey);
      }

      if (check) {
         return new UnitKey(unit);
      }

      return ConidKey.forContract(unit);
   }

   void onDisconnected() {
      boolean disabled = LiquidHoursRequestor.disabled;
      Collection snapshot;
      // Copies under the collection's lock so waking requests can remove themselves without
      // breaking this iteration.
      synchronized (this.pendingRequests) {
         snapshot = new ArrayList(this.pendingRequests);
      }

      // The entries are marked before the requests are woken, so that each woken request sees its
      // entry's disconnected flag.
      Iterator iterator = new ArrayList(this.cacheEntries.values()).iterator();
      while (iterator.hasNext()) {
         HoursCacheEntry entry = (HoursCacheEntry)iterator.next();
         // Only entries still without a result are marked disconnected; answered entries keep
         // their result.
         if (disabled || entry.getResult() == null) {
            entry.setDisconnected(true);
         }

         if (disabled) {
            break;
         }
      }

      iterator = snapshot.iterator();
      while (iterator.hasNext()) {
         PendingRequest pending = (PendingRequest)iterator.next();
         synchronized (pending) {
            // Wakes the waiter early; since it has no result yet, it then sees its entry's
            // disconnected flag and only logs a warning instead of failing.
            pending.notifyAll();
         }

         if (disabled) {
            break;
         }
      }
   }

   void onReconnected() {
      boolean disabled = LiquidHoursRequestor.disabled;
      for (HoursCacheEntry entry : new ArrayList<HoursCacheEntry>((Collection<HoursCacheEntry>)this.cacheEntries.values())) {
         if (disabled) {
            entry.request(this);
            break;
         }

         // Entries that never got an answer or got an error are cleared of the disconnected mark
         // and requested again.
         if (entry.getResult() == null || entry.getResult().isError()) {
            entry.setDisconnected(false);
            entry.request(this);
         }
      }
   }

   /**
    * The answer to a trading hours request (35=U, 6040=93, the request's id 6529): its zone 6535
    * and its regular (6536) and liquid (6537) hours as day:open-close entries split by ';' (a day a
    * weekday code 20000101-20000107 or a date yyyyMMdd, open and close HHmm), or an error text 58.
    * No line of the program gives this wire form; it is the simplest one LiquidHoursBuilder implies.
    * The answer goes to the entry of the id, which tells its waiting requests; false for a message
    * that is no such answer.
    */
   public boolean onResponse(Map<Integer, String> fields) {
      String id = fields.get(6529);
      if (!String.valueOf(HoursKey.SUB_TYPE).equals(fields.get(6040)) || id == null) {
         return false;
      }
      HoursCacheEntry entry = null;
      synchronized (this.cacheEntries) {
         for (Object value : this.cacheEntries.values()) {
            if (id.equals(((HoursCacheEntry)value).key.getId())) {
               entry = (HoursCacheEntry)value;
            }
         }
      }
      if (entry != null) {
         entry.setResult(fields.get(6536) == null ? ScheduleSource.error()
            : new ScheduleSource(daysOf(fields.get(6535), fields.get(6536)), daysOf(fields.get(6535), fields.get(6537))));
      }
      return true;
   }

   private static TradingSchedule[] daysOf(String zone, String entries) {
      LiquidHoursBuilder builder = new LiquidHoursBuilder();
      builder.setZone(zone);
      for (String entry : (entries == null ? "" : entries).split(";")) {
         String[] dayAndHours = entry.split("[:-]");
         if (dayAndHours.length == 3) {
            // a session that closes after it opens is of its own day; one that closes by its open ends
            // the next day and is of that day's trading (the builder's flag of a day's own entries)
            builder.addEntry(dayAndHours[1], dayAndHours[2], Integer.parseInt(dayAndHours[0].trim()),
               Integer.parseInt(dayAndHours[2].trim()) > Integer.parseInt(dayAndHours[1].trim()));
         }
      }
      return builder.buildTradingDays();
   }
}
