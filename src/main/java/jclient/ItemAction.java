package jclient;

/**
 * A step applied to one access item, such as requesting or freezing its market data.
 */
public interface ItemAction {
    void apply(AccessItem item);
}
