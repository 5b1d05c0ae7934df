package jtoolbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

import obtator.veldaren.plaf.PlafUtils;

/**
 * Fills a toolbar button's face: the color, lighter at the top.
 */
final class FillPainter {

    private FillPainter() {
    }

    static void fill(int x, int y, int width, int height, Graphics2D g, Color color) {
        // The gradient runs from the brighter colour at y down to the plain colour at y + height.
        g.setPaint(new GradientPaint(x, y, color.brighter(), x, y + height, color));
        PlafUtils.fillArea(g, x, y, width, height);
    }
}
