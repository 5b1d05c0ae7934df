package jfix;

/**
 * What the server allows of a feature.
 */
public enum AllowedFeatureStateEnum {
    /**
     * Declared from least to most allowed.
     */
    PROHIBITED,
    CAN_SEE,
    CAN_USE
}
