package trader.action;

/**
 * What manages a panel's local actions; its public no-argument methods run as the panel's commands.
 */
public interface ActionSource extends ActionTarget {
}
