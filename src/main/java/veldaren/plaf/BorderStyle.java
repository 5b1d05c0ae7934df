package veldaren.plaf;

/**
 * How a titled panel border is drawn.
 */
public enum BorderStyle {
    /**
     * The only style there is.
     */
    TITLED
}
