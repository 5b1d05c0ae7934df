package feature.timesales;

/**
 * The time and sales of the session's contracts, as the server side reaches them.
 */
public interface TimeSales {
}
