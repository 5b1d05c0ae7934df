/*
 * Lets a column supply a tick dot's colours and tracker, and decide whether up, down and
 * highlighted ticks show.
 */
package qmor.tickdot;

import java.awt.Color;

import jtable.basic.TableView;

import veldaren.ColorPair;

public interface TickDotPainter {

    Color getTickColor();

    void applyColors(ColorPair colors, TickDotState state);

    TickDotTracker createTracker(TableView tableView);

    boolean isVisible(TickDotState state);

    boolean isEnabled(TickDotState state);

    boolean isHighlighted(TickDotState state);
}
