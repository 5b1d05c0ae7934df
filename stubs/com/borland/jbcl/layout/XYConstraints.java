// Stand-in for the layout library's XYConstraints, which no registry serves: the bounds of one
// component in an XYLayout. A width or height of -1 or less means the component's preferred size.
package com.borland.jbcl.layout;

public class XYConstraints {
    final int x;
    final int y;
    final int width;
    final int height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
