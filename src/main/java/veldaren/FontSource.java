package veldaren;

import java.awt.Font;

/**
 * A component that names the font its menu entries use.
 */
public interface FontSource {

    Font getMenuFont();
}
