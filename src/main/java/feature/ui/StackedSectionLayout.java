/*
 * Preferred size is the widest visible child's width by the sum of the visible children's heights,
 * plus the insets, and the minimum size is the same. Children get the container's own width rather
 * than their preferred width. The add and remove hooks keep nothing, since each call reads the
 * container's children afresh.
 */
package feature.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a section's contents one under the other, each at the container's full width and its
 * own preferred height; hidden components take no room.
 */
final class StackedSectionLayout implements LayoutManager
{
  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    int width = 0;
    int height = 0;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        Dimension size = c.getPreferredSize();
        width = Math.max(width, size.width);
        // For example, visible children of 100x20 and 80x30 with insets of 2 on every side give
        // 104x54.
        height += size.height;
      }
    }
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = parent.getWidth() - insets.left - insets.right;
    int y = insets.top;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        // Heights are never shrunk to fit, so children past the container's height extend below
        // its bottom edge.
        int height = c.getPreferredSize().height;
        c.setBounds(insets.left, y, width, height);
        y += height;
      }
    }
  }
}
