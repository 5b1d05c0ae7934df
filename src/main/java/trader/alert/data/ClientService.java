package trader.alert.data;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.MarketData;
import jclient.record.SnapshotMarketData;

/**
 * The session's alert services: the store of the alerts defined, the check of their conditions
 * against the market and the clock, and the alerts triggered that wait to be shown.
 */
public class ClientService {
    /**
     * Holds only alerts that have not triggered yet. checkAlerts takes each one out as it
     * triggers.
     */
    private final AlertList chainStore = new AlertList();
    /**
     * Copy-on-write, so a listener can add or remove listeners while it is being told of an alert.
     */
    private final List<AlertListener> listeners = new CopyOnWriteArrayList<AlertListener>();
    /**
     * checkAlerts fills this queue and pollTriggered drains it. The queue may be used from
     * different threads.
     */
    private final Queue<Alert> triggered = new ConcurrentLinkedQueue<Alert>();

    public AlertList getChainStore() {
        return chainStore;
    }

    public void addAlertListener(AlertListener listener) {
        listeners.add(listener);
    }

    public void removeAlertListener(AlertListener listener) {
        listeners.remove(listener);
    }

    /** The next triggered alert not shown yet, or null. */
    public Alert pollTriggered() {
        return triggered.poll();
    }

    /**
     * Triggers each stored alert whose conditions are met at the time: it leaves the store, waits
     * to be shown and the listeners are told of it.
     */
    public void checkAlerts(long now) {
        for (Iterator<AlertDefinition> it = chainStore.iterator(); it.hasNext();) {
            AlertDefinition node = it.next();
            // Triggers only when remove succeeds. An alert taken out meanwhile still shows up in
            // the snapshot iterator, and this check keeps it from triggering twice.
            if (isMet(node.getConditions(), now) && chainStore.remove(node)) {
                Alert alert = new Alert(node, now);
                triggered.add(alert);
                for (AlertListener listener : listeners)
                    listener.onAlert(alert);
            }
        }
    }

    /** The conditions in order, each joined to the next by its connector; an alert without any is never met. */
    static boolean isMet(ConditionList conditions, long now) {
        // Stays null until the first counted condition, which is taken as is rather than joined.
        Boolean result = null;
        ConditionConnector connector = null;
        for (Iterator<Condition> it = conditions.iterator(); it.hasNext();) {
            Condition condition = it.next();
            // Groups are skipped, and the connector carried forward stays that of the previous
            // counted condition.
            if (condition.isGroup())
                continue;
            boolean met = isMet(condition, now);
            if (result == null)
                result = met;
            else
                result = connector == ConditionConnector.OR ? result || met : result && met;
            // This condition's connector joins it to the next counted one, so the last one's
            // connector is never used.
            connector = condition.getConnector();
        }
        return result != null && result;
    }

    private static boolean isMet(Condition condition, long now) {
        if (condition instanceof TimeCondition) {
            TimeCondition time = (TimeCondition) condition;
            // A time condition with no time set is never met.
            return time.getTime() != null && time.isMet(now, time.getTime().getTimeInMillis());
        }
        // Only time and value conditions are checked here. Percent and symbol conditions, and
        // value conditions without an instrument, never count as met.
        if (!(condition instanceof ValueCondition) || ((ValueCondition) condition).getInstrument() == null)
            return false;
        ValueCondition value = (ValueCondition) condition;
        MarketData data = value.getInstrument().getMarketData();
        if (condition instanceof PriceCondition)
            return known(data.getLastPrice()) && value.isMet(data.getLastPrice(), ((PriceCondition) condition).getPrice());
        if (condition instanceof VolumeCondition)
            return data.getTotalVolume() != Long.MAX_VALUE && value.isMet(data.getTotalVolume(), ((VolumeCondition) condition).getVolume());
        if (condition instanceof ChangeCondition) {
            double change = data.get(SnapshotMarketData.CHANGE_PCT);
            return known(change) && value.isMet(change, ((ChangeCondition) condition).getChange());
        }
        return false;
    }

    private static boolean known(double value) {
        return value != Double.MAX_VALUE && !Double.isNaN(value);
    }
}
