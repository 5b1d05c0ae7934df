package jccp;

/**
 * A price or size as the server sends it: an integer and its scale.
 */
public class Amount extends ScaledValue {
    public Amount(int scale, long value) {
        super(scale, value);
    }

    /** the amount of a value given to the cent */
    public static Amount of(double value) {
        // With scale 3 the cents divide by 100: 12.345 gives 1235, read back as 12.35.
        return new Amount(3, Math.round(value * 100));
    }
}
