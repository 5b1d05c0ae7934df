package trader.common.data;

/**
 * A position subscriber that shows the account summary, base positions included.
 */
public interface SummarySubscriber extends PositionSubscriber {
}
