/*
 * An immutable window position and size, set once and read through getters.
 */
package jutils;

/** Location and size of a window */
public class WindowBounds {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    /**
     * Stores values unchecked, so zero or negative sizes are kept as given.
     */
    public WindowBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
