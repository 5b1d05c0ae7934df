package optionmodel;

/**
 * An option's value and its sensitivities as the pricing model gave them.
 */
public class ComputationResult {
    private final double price;
    private final double delta;
    private final double gamma;
    private final double vega;

    /**
     * Values are kept as given; NaN or infinite values pass through unchecked.
     */
    public ComputationResult(double price, double delta, double gamma, double vega) {
        this.price = price;
        this.delta = delta;
        this.gamma = gamma;
        this.vega = vega;
    }

    public double getPrice() {
        return price;
    }

    /** the change of the value with the underlying's price */
    public double getDelta() {
        return delta;
    }

    /** the change of the delta with the underlying's price */
    public double getGamma() {
        return gamma;
    }

    /** the change of the value with the volatility, a point (0.01) of it */
    public double getVega() {
        // A price difference across 0.01 of volatility, not a derivative per unit.
        return vega;
    }
}
