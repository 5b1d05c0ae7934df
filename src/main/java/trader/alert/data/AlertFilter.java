package trader.alert.data;

/**
 * Picks alerts from the alert store.
 */
public interface AlertFilter {
    /**
     * Return true to keep the alert. AlertList.find calls this once per stored alert while holding
     * the list's lock.
     */
    boolean matches(AlertDefinition node);
}
