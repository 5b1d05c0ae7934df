/*
 * Routes one ticker's live five-second bars to observers. processData decodes each bit-packed
 * payload with parseBar into a HighLowDataItem, resets the FiveSecBarWatch timer with the bar's
 * start time, and passes the item to updateItem. updateItem stores it as lastItem and schedules
 * notifyObservers through Log.invokeLater. The router tears itself down through destroy, which
 * removes it from its owning factory, cancels the bar subscription and stops the timer. That
 * happens when its last observer is removed, or when enough updates arrive with nobody listening.
 */
package solleza.update;

import solleza.HmdsException;
import solleza.data.HighLowDataItem;
import solleza.settings.DataType;
import solleza.xml.Bar;

import java.util.Date;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;

import jccp.BitReader;
import jccp.BitReaderException;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.ChartLogWriter;
import jutils.DebugLog;
import jutils.Log;

import obtator.jutils.AppState;

public class FiveSecBarRouter
extends Observable {
    public static final long BAR_MILLIS = 5000;
    public static final long TIMEOUT_MILLIS = 10000;
    /**
     * updateItem destroys the router once noObserverUpdates reaches this count; the check there
     * uses the literal 6.
     */
    public static final int MAX_IDLE_UPDATES = 6;
    /**
     * Factory that created this router; destroy removes the router from it by tickerId, and
     * unregister takes the subscription listener from it.
     */
    private final FiveSecBarRouterFactory owner;
    private final Instrument2 contract;
    /**
     * Contracts that share this router besides the primary one; the set drops duplicates, and
     * getContractCount adds one for the primary contract.
     */
    private final Set contracts = new HashSet();
    /**
     * Data type id for this subscription; it picks the HighLowDataItem shape in parseBar and is
     * compared by needsRecreate.
     */
    private final int flags;
    /**
     * Multiplier that turns the integer tick counts in a payload into prices.
     */
    private final double priceStep;
    /**
     * Can change through resetTickerId; destroy and unregister always use the current value as the
     * key.
     */
    private Integer tickerId;
    /**
     * Most recently parsed bar, null until the first valid payload arrives; matchesBar reads it.
     */
    private HighLowDataItem lastItem;
    private final FiveSecBarWatch timer;
    /**
     * Becomes true only after the first queued notification has actually run, not when updateItem
     * returns.
     */
    private boolean notified;
    /**
     * Counts updates that found no observers; reaching MAX_IDLE_UPDATES triggers destroy.
     */
    private int noObserverUpdates;
    private final boolean adjusted;

    public Integer getTickerId() {
        return this.tickerId;
    }

    public int getFlags() {
        return this.flags;
    }

    public HighLowDataItem getLastItem() {
        return this.lastItem;
    }

    public boolean isAdjusted() {
        return this.adjusted;
    }

    public int getContractCount() {
        return 1 + this.contracts.size();
    }

    public Instrument2 getContract() {
        return this.contract;
    }

    /**
     * The watch is created last, after every field is set, because it receives this router.
     */
    FiveSecBarRouter(FiveSecBarRouterFactory allRowsSelector, Instrument2 contract, int flags, int tickerId, double priceStep, boolean adjusted) {
        this.flags = flags;
        this.priceStep = priceStep;
        this.tickerId = tickerId;
        this.contract = contract;
        this.adjusted = adjusted;
        this.owner = allRowsSelector;
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Creating new 5sec router", this.tickerId, Instrument2.toLogString(contract), Boolean.valueOf(adjusted), DataType.describe(flags)});
        this.timer = new FiveSecBarWatch(this);
        if (Updater.NOTIFY_TW != 0) {
            AppState.counter++;
        }
    }

    /**
     * Set.add returns false for a contract already present, and the log records which case
     * occurred.
     */
    void addContract(Instrument2 other) {
        boolean added = this.contracts.add(other);
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINER, this, new Object[]{"Adding EC", Updater.NOTIFY_TW == 0 ? (added ? "new" : "already present") : null, Instrument2.toLogString(other)});
    }

    /**
     * When Updater.NOTIFY_TW is zero, the primary contract matches by identity; extra contracts
     * match through set membership, which uses equals and hashCode.
     */
    boolean hasContract(Instrument2 other) {
        if (Updater.NOTIFY_TW == 0 ? this.contract == other : false) {
            return true;
        }
        return this.contracts.contains(other);
    }

    /**
     * After this call, destroy removes the router and cancels the subscription under the new id.
     */
    void resetTickerId(int tickerId) {
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Resetting", this.tickerId, Integer.valueOf(tickerId)});
        this.tickerId = tickerId;
    }

    /**
     * snapshot is the bar's start time in epoch millis. A null item from a malformed or empty
     * payload is dropped before the timer reset, so it does not count as activity.
     */
    public void processData(long snapshot, byte[] wrapper) {
        HighLowDataItem highLowDataItem = this.parseBar(snapshot, wrapper);
        if (Updater.NOTIFY_TW == 0) {
            if (highLowDataItem == null) {
                return;
            }
            this.timer.reset(snapshot);
        }
        this.updateItem(highLowDataItem);
    }

    // Bit-packed bar: trade count, base price in ticks, price deltas, volume
    private HighLowDataItem parseBar(final long millis, byte[] data) {
        int flag = Updater.NOTIFY_TW;
        HighLowDataItem lastItem = null;
        BitReader input = new BitReader(data, data.length * 8);
        int basePrice = 0;
        int trades;
        int highDelta;
        int lowDelta;
        int settlementDelta;
        int valueDelta;
        int volume;
        try {
            // The first four bits are skipped.
            input.readBits(4);
            // A one-bit selector makes the trade count 8 bits wide when set and 32 bits wide
            // otherwise.
            int fieldBits = input.readBits(1);
            if (flag == 0) {
                fieldBits = fieldBits == 1 ? 8 : 32;
            }
            trades = input.readBits(fieldBits);
            if (flag == 0) {
                // A negative count rejects the whole payload, and null is returned.
                if (trades < 0) {
                    DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.INFO, this, new Object[]{"Invalid 5sec data, number of trades < 0"});
                    return lastItem;
                }
                // The base price, in ticks, is 31 bits wide and becomes the bar's open.
                basePrice = input.readBits(31);
            }
            // A bar with zero or one trade carries no deltas, so high, low, close and value all
            // sit on the base price.
            if (flag == 0 && trades <= 1) {
                highDelta = 0;
                lowDelta = 0;
                settlementDelta = 0;
                valueDelta = 0;
            } else {
                // All three price deltas share one width, 5 or 32 bits, chosen by one bit; they
                // are read high, then settlement, then low.
                int deltaBits = flag == 0 ? input.readBits(1) : trades;
                deltaBits = deltaBits == 1 ? 5 : 32;
                highDelta = input.readBits(deltaBits);
                settlementDelta = input.readBits(deltaBits);
                lowDelta = input.readBits(deltaBits);
                // The value delta has its own width selector: 18 bits when set, otherwise 32.
                int valueBits = input.readBits(1);
                if (flag == 0) {
                    valueBits = valueBits == 1 ? 18 : 32;
                }
                valueDelta = input.readBits(valueBits);
            }
            // The volume width is 16 bits when the selector is set, otherwise 32.
            int volumeBits = input.readBits(1);
            if (flag == 0) {
                volumeBits = volumeBits == 1 ? 16 : 32;
            }
            volume = input.readBits(volumeBits);
        }
        catch (BitReaderException ex) {
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.WARNING, this, new Object[]{"Can't parse 5sec data", data});
            return lastItem;
        }
        // Example: with priceStep 0.25 and basePrice 400, open is 100.0; highDelta 6 gives high
        // 101.5, and settlementDelta 2 gives 100.5.
        double open = basePrice * this.priceStep;
        double high = open + highDelta * this.priceStep;
        double low = open + lowDelta * this.priceStep;
        double settlementPrice = open + settlementDelta * this.priceStep;
        // Volume is floored at 1, so a zero-volume bar still has open as its value. Example:
        // volume 10, open 100.0, valueDelta 20, step 0.25 gives 1000 + 5 = 1005.0.
        double totalValue = Math.max(volume, 1) * open + valueDelta * this.priceStep;
        if (flag == 0) {
            // A bar whose trade count and every price and value are zero is logged and skipped,
            // and null is returned.
            boolean empty = trades == 0 && settlementPrice == 0.0 && open == 0.0 && high == 0.0 && low == 0.0 && totalValue == 0.0;
            if (!empty) {
                final Date startDate = new Date(millis);
                // The item spans exactly five seconds from the snapshot time.
                final Date endDate = new Date(millis + 5000);
                // NO_VOLUME types get the constructor without volume and trade count. It takes
                // totalValue itself when volume is zero, otherwise the average 1005.0 / 10 =
                // 100.5. Other types get volume, trades, that average and the total.
                if (this.isSettingsMatch()) {
                    lastItem = new HighLowDataItem(high, low, settlementPrice, open, volume == 0 ? totalValue : totalValue / volume, startDate, endDate, endDate, false, 5000L, 5000L, 2, 5000L);
                } else {
                    lastItem = new HighLowDataItem(high, low, settlementPrice, open, volume, trades, totalValue / Math.max(volume, 1), totalValue, startDate, endDate, endDate, false, 5000L, 5000L, 2);
                }
                lastItem.setFlags(this.flags);
                return lastItem;
            }
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINER, this, new Object[]{"Ignored completely empty bar"});
        }
        return lastItem;
    }

    /**
     * When Updater.NOTIFY_TW is zero, this is true exactly when flags equals one of the four
     * NO_VOLUME ids.
     */
    boolean isSettingsMatch() {
        if (Updater.NOTIFY_TW != 0) {
            return (this.flags & 1) != 0;
        }
        return this.flags == DataType.NO_VOLUME_2.getId()
                || this.flags == DataType.NO_VOLUME_3.getId()
                || this.flags == DataType.NO_VOLUME_4.getId()
                || this.flags == DataType.NO_VOLUME_1.getId();
    }

    /**
     * Returns false before any item exists. If the bar ends exactly where lastItem starts, the
     * item is merged in first, extending the bar by five seconds. Example: a 55-second bar with
     * interval 60000 grows to 60 seconds and returns true.
     */
    public boolean matchesBar(Bar bar, long interval) {
        int flag = Updater.NOTIFY_TW;
        if (flag == 0 && this.lastItem == null) {
            return false;
        }
        long lastStartMillis = this.lastItem.getStartTimeMillis();
        long barEndMillis = bar.getEndMillis();
        if (flag != 0) {
            return lastStartMillis != barEndMillis;
        }
        if (lastStartMillis == barEndMillis) {
            bar.mergeItem(this.lastItem);
        }
        return bar.getDurationMillis() == interval;
    }

    /**
     * Only times that Log.isValid accepts reach the watch.
     */
    public void checkTimeout(long millis) {
        if (Log.isValid(millis)) {
            this.timer.check(millis);
        }
    }

    /**
     * Throws until at least one queued notification has been delivered.
     */
    public void ensureNotified() throws HmdsException {
        if (!this.notified) {
            throw new HmdsException("notifyClient is not called in FiveSecBarRouter");
        }
    }

    /**
     * lastItem is replaced even when no observer remains. Idle updates 1 through 5 return early;
     * the sixth destroys the router.
     */
    synchronized void updateItem(final HighLowDataItem data) {
        this.lastItem = data;
        if (Updater.NOTIFY_TW == 0) {
            if (this.countObservers() == 0) {
                DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINER, this, new Object[]{"No observers left"});
                ++this.noObserverUpdates;
                if (this.noObserverUpdates < 6) return;
                DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Reached limit for updates with no observers", Integer.valueOf(this.noObserverUpdates)});
                this.destroy();
                return;
            }
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINEST, this, new Object[]{"Updating clients for data", data});
        }
        // Delivery is deferred to Log.invokeLater. setChanged must come first because
        // Observable.notifyObservers does nothing unless the changed flag is set.
        Log.invokeLater(new Runnable(){

            public void run() {
                FiveSecBarRouter.this.setChanged();
                FiveSecBarRouter.this.notifyObservers(data);
                FiveSecBarRouter.this.notified = true;
            }
        });
    }

    public String toString() {
        return "FiveSecBarRouter[tickerId=" + this.tickerId + "]";
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINER, this, new Object[]{"Adding observer", observer});
        super.addObserver(observer);
    }

    @Override
    public void deleteObserver(Observer observer) {
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINER, this, new Object[]{"Removing observer", observer});
        super.deleteObserver(observer);
        if (Updater.NOTIFY_TW == 0) {
            if (this.countObservers() != 0) return;
        }
        this.destroy();
    }

    /**
     * When Updater.NOTIFY_TW is zero, a new router is needed whenever the requested flags or the
     * adjustment setting differ from this one's.
     */
    boolean needsRecreate(int flags, boolean adjusted) {
        if (Updater.NOTIFY_TW != 0) {
            return (flags & 1) != 0;
        }
        if (flags == this.flags && adjusted == this.adjusted) {
            return false;
        }
        return true;
    }

    /**
     * The steps run in order: remove from the owner, cancel the subscription, then stop the timer.
     */
    private void destroy() {
        DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.FINE, this, new Object[]{"Destroying"});
        this.owner.remove(this.tickerId);
        this.unregister();
        this.timer.cancel();
    }

    /**
     * Cancels the subscription under the current tickerId, using the owner's listener.
     */
    private void unregister() {
        ClientContext.getInstance().getServices().getBarSubscriptions().cancel(this.tickerId.intValue(), this.owner.getListener());
    }

}
