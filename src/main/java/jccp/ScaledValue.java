package jccp;

/**
 * A number sent as an integer and the power of ten it is divided by; scale 1 is the integer itself.
 */
public class ScaledValue {
    private final int scale;
    private final long value;

    public ScaledValue(int scale, long value) {
        this.scale = scale;
        this.value = value;
    }

    public double doubleValue() {
        // Scale 3 with value 1235 gives 1235 / 10^2 = 12.35; scale 0 multiplies by ten.
        return value / Math.pow(10, scale - 1);
    }

    @Override
    public String toString() {
        return String.valueOf(doubleValue());
    }
}
