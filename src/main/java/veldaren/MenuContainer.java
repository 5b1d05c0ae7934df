package veldaren;

/**
 * The menu bar a menu registry fills with its menus.
 */
public class MenuContainer extends JtsMenuBar {
}
