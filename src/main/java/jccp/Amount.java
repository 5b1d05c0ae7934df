package jccp;

/**
 * A price or size as the server sends it: an integer and its scale.
 */
public class Amount extends ScaledValue {
    public Amount(int scale, long value) {
        super(scale, value);
    }
}
