package feature.selector.menu;

/**
 * Marks the constructors of the hidden-item looks that MenuItemToggler uses, so they are told
 * apart from the private ones; it holds nothing.
 */
final class MenuTogglerAccess {
    /**
     * The constructor is private and never called, so only a typed null is passed.
     */
    private MenuTogglerAccess() {
    }
}
