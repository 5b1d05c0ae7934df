package ixnorel;

/**
 * A step of an option model value request: it knows the request it works for.
 */
abstract class OptionCalculationRequest {
    /** the request */
    final OptionModelValueRequest entity;

    /**
     * Every step of one request shares this reference to it.
     */
    OptionCalculationRequest(OptionModelValueRequest entity) {
        this.entity = entity;
    }
}
