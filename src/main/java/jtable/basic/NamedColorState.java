/*
 * Paint state that fills the shared PolygonShapes.polygon with one fixed colour; the name is used
 * only by toString.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Graphics2D;

class NamedColorState implements PaintableState {
  private final Color color;
  private final String name;

  public final void paint(Graphics2D g2d) {
    g2d.setColor(color);
    g2d.fillPolygon(PolygonShapes.polygon);
  }

  @Override
  public String toString() {
    return "State: m_name [" + name + "]";
  }

  NamedColorState(Color color, String name) {
    this.color = color;
    this.name = name;
  }
}
