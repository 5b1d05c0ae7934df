package feature.company.fundamentals;

/**
 * Marker type of SectionsEvent's package constructor; never instantiated, callers pass null.
 */
final class SectionsEventMarker {
    /**
     * The constructor is private, so no instance can be made and null is this type's only value.
     */
    private SectionsEventMarker() {
    }
}
