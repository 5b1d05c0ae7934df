package veldaren.plaf;

/**
 * Shared handler instance of the title bar actions.
 */
class TitleActionHandler {
}
