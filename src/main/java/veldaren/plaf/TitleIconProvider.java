package veldaren.plaf;

/**
 * Shared holder of the title bar icons; the icons themselves are read from the UIManager.
 */
class TitleIconProvider {
}
