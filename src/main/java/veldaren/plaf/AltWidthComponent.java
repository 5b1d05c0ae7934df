package veldaren.plaf;

/**
 * A component sized to either its normal or its alternate (wider) width.
 */
public interface AltWidthComponent {
    /**
     * true for the alternate, wider width; false for the normal one.
     */
    void setUseAltWidth(boolean value);
}
