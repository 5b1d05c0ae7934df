package feature.oats.enums;

/**
 * A yes or no answer of an OATS report field.
 */
public enum YesNoCode {
    /**
     * Declaration order fixes the ordinals: YES is 0, NO is 1.
     */
    YES,
    NO
}
