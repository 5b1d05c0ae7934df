package talrenex;

/**
 * What hands executions on to the position calculations of an account.
 */
public interface TradeProcessor
{
}
