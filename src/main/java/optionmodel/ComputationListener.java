package optionmodel;

/**
 * Told the outcome of an option computation: the volatility it was made at (NaN when it could not
 * be made) and what it gave.
 */
public interface ComputationListener {
    /**
     * In OptionModelService, the result is null whenever the value is NaN.
     */
    void onComputation(double value, ComputationResult result);
}
