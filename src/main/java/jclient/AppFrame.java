package jclient;

/**
 * A frame of the program whose colors follow the theme; it repaints itself in the theme's colors
 * when asked.
 */
public interface AppFrame {
	/**
	 * Called after the theme changes, so the frame redraws in the theme's colors.
	 */
	void refreshStyle();
}
