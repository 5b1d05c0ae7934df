package feature.selector.menu;

/**
 * Marks the constructors of MenuPopupListener that MenuBuilder uses; it holds nothing.
 */
final class MenuBuilderAccess {
    /**
     * The constructor is private and never called, so only a typed null is ever passed.
     */
    private MenuBuilderAccess() {
    }
}
