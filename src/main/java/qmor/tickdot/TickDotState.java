/*
 * Gives a cell value's tick: whether one exists, its direction, and where its dot sits.
 */
package qmor.tickdot;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jtable.basic.TableView;

public interface TickDotState {

    boolean hasTick();

    boolean isUpTick();

    boolean isDownTick();

    Rectangle getTickBounds(TableView tableView, MouseEvent event, TickDotPainter painter);
}
