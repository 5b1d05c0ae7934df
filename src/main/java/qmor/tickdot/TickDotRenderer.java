/*
 * Draws a tick dot on price cells and answers mouse hits and tooltips for it. decorate runs only
 * when the value is a TickDotState, the column is a TickDotPainter, tick dots are turned on in the
 * UI settings and the component is a PriceTextRenderer. It stores that renderer, which clearTick
 * and hideTick act on later, so those two do nothing until decorate has run. isTickHit needs
 * setHitArea to have been called first, and getToolTip uses it to pick the up-tick or down-tick
 * text.
 */
package qmor.tickdot;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import jclient.ClientContext;

import jcolumn.PriceTextRenderer;

import jtable.basic.CellDecorator;
import jtable.basic.IColumn;
import jtable.basic.TableView;

import veldaren.ColorPair;

import jutils.ColorPalette;
import jutils.MouseEventRecord;
import jutils.StatsHub;

import trader.common.tag.DefaultLocationTag;

public class TickDotRenderer implements CellDecorator {

    private final TickDotLocation location;
    private PriceTextRenderer priceRenderer;
    /**
     * Size of the clickable region relative to the dot. While it is null, isTickHit reports no
     * hit.
     */
    private Rectangle hitArea;

    protected TickDotLocation getLocation() {
        return location;
    }

    public void setHitArea(Rectangle area) {
        hitArea = area;
    }

    protected static ClientContext getClientSettings() {
        return ClientContext.getInstance();
    }

    public TickDotRenderer(TickDotLocation location) {
        this.location = location;
    }

    /**
     * Acts on the renderer stored by the most recent decorate call, not on any particular cell.
     */
    public void clearTick() {
        Object renderer = priceRenderer;
        if (TickDotLocation.guard == 0) {
            if (renderer == null) {
                return;
            }
            renderer = priceRenderer;
        }
        ((PriceTextRenderer) renderer).cancelTickDot();
    }

    public void hideTick() {
        Object renderer = priceRenderer;
        if (TickDotLocation.guard == 0) {
            if (renderer == null) {
                return;
            }
            renderer = priceRenderer;
        }
        ((PriceTextRenderer) renderer).setTickDotHidden();
    }

    /**
     * Any exception during the test, such as an unexpected value or column type, is reported as a
     * miss.
     */
    public boolean isTickHit(TableView tableView, MouseEvent event, Object value, IColumn column) {
        int guard = TickDotLocation.guard;
        try {
            if (guard == 0) {
                if (hitArea == null) {
                    return false;
                }
            }
            boolean isValue = isTickColumn(value, column);
            if (guard == 0) {
                if (!isValue) {
                    return false;
                }
                isValue = getClientSettings().getSettings().getUISettings().getUseTickDots();
            }
            if (!isValue) {
                return false;
            }
            TickDotState state = (TickDotState) value;
            TickDotPainter painter = (TickDotPainter) column;
            // Cloned so the translate below moves only this copy and the stored hit area stays
            // relative to the dot.
            Rectangle bounds = (Rectangle) hitArea.clone();
            Point point = event.getPoint();
            Rectangle tickBounds = state.getTickBounds(tableView, event, painter);
            Rectangle target = tickBounds;
            if (guard == 0) {
                if (tickBounds == null) {
                    return false;
                }
                target = bounds;
            }
            // Move the hit area to the dot's position inside the cell
            target.translate(tickBounds.x, tickBounds.y);
            ColorPair colorPair = PriceTextRenderer.getColorPairInstance();
            painter.applyColors(colorPair, state);
            // The painter must also give the dot a foreground colour, so a dot drawn without a
            // colour cannot be hit.
            return bounds.contains(point) && colorPair.getForeground() != null;
        } catch (Exception e) {
            return false;
        }
    }

    public String getToolTip(TableView tableView, Object value, MouseEvent event, IColumn column) {
        if (TickDotLocation.guard == 0) {
            if (!isTickHit(tableView, event, value, column)) {
                return null;
            }
        }
        TickDotState state = (TickDotState) value;
        // A mouse event record is posted only when the pointer is over a dot, because non-hits
        // return above.
        StatsHub.INSTANCE.post(new MouseEventRecord(event, false));
        return state.isUpTick()
                ? DefaultLocationTag.UP_TICK.getText()
                : DefaultLocationTag.DOWN_TICK.getText();
    }

    public void decorate(TableView tableView, Object value, Component component, IColumn column) {
        int guard = TickDotLocation.guard;
        boolean matchesState = isTickColumn(value, column);
        if (guard == 0) {
            if (!matchesState) {
                return;
            }
            matchesState = getClientSettings().getSettings().getUISettings().getUseTickDots();
        }
        if (guard == 0) {
            if (!matchesState) {
                return;
            }
            matchesState = component instanceof PriceTextRenderer;
        }
        if (!matchesState) {
            return;
        }
        TickDotState state = (TickDotState) value;
        TickDotPainter painter = (TickDotPainter) column;
        PriceTextRenderer renderer = (PriceTextRenderer) component;
        // Remembered so clearTick and hideTick can reach the renderer that now holds the dot.
        priceRenderer = renderer;
        ColorPair colorPair = PriceTextRenderer.getColorPairInstance();
        if (guard == 0) {
            // A diamond with a fixed up or down color, unless the painter highlights the tick itself
            if (state.hasTick()
                    && ((state.isUpTick() && painter.isVisible(state))
                        || (state.isDownTick() && painter.isEnabled(state)))
                    && !painter.isHighlighted(state)) {
                renderer.tickDotShape(TickDotShape.DIAMOND);
                if (state.isUpTick()) {
                    colorPair.setForeground(ColorPalette.UP_TICK_COLOR);
                } else {
                    colorPair.setForeground(ColorPalette.DOWN_TICK_COLOR);
                    component.setForeground(painter.getTickColor());
                }
                renderer.setTickDotState(
                    colorPair.getForeground(),
                    getLocation(),
                    painter.createTracker(tableView));
                renderer.columnRenderer(this);
                component.setForeground(painter.getTickColor());
                return;
            }
            // Any other tick, including a cell with no tick, gets an orb whose colour comes from
            // the painter.
            renderer.tickDotShape(TickDotShape.ORB);
        }
        painter.applyColors(colorPair, state);
        renderer.setTickDotState(
            colorPair.getForeground(),
            getLocation(),
            painter.createTracker(tableView));
        renderer.columnRenderer(this);
        component.setForeground(painter.getTickColor());
    }

    /**
     * True only when the value carries tick state and the column can paint it, which makes the
     * casts in decorate and isTickHit succeed.
     */
    private boolean isTickColumn(Object value, IColumn column) {
        int guard = TickDotLocation.guard;
        boolean isState = value instanceof TickDotState;
        if (guard == 0) {
            if (!isState) {
                return false;
            }
            isState = column instanceof TickDotPainter;
        }
        return isState;
    }
}
