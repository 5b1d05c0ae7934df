package jalrorio;

/**
 * Marks the package's way into ComboBoxModelAdapter's private constructor: the combo cell's model
 * is made through it.
 */
final class CellAccessMarker {
    /**
     * No instance can be made: the class serves only as a type.
     */
    private CellAccessMarker() {
    }
}
