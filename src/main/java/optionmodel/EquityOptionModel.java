package optionmodel;

/**
 * The option model worked out on an equity option's quotes.
 */
public final class EquityOptionModel {
    /**
     * Never instantiated; it only holds CalculationMode.
     */
    private EquityOptionModel() {
    }

    /** how a listener hears the model: DIRECT, on each quote of the option or its underlying; PACED, as the top data it is paced with comes */
    public enum CalculationMode {
        DIRECT,
        PACED
    }
}
