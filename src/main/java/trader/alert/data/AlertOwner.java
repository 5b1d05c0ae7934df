package trader.alert.data;

/**
 * What an alert condition belongs to: the alert whose conditions it is part of.
 */
public interface AlertOwner {
    /** the name of the owning alert */
    String getName();
}
