package veldaren;

import javax.swing.JMenuBar;

/**
 * The menu bar of a trading window.
 */
public class BaseMenuBar extends JMenuBar {
}
