/*
 * A menu item UI that adds a row of entry icons, right-aligned against the item's trailing edge,
 * after the normal BasicMenuItemUI content. getPreferredSize widens the item to fit the icons.
 * getIconBounds computes each icon's slot, and both paint and indexAt use it, so drawing and
 * hit-testing agree. When the item is armed, the armed entry is drawn over a gradient with a line
 * border, using its selected icon if it has one. The colors and the border come from UIManager,
 * are looked up on first use, and are shared statically by all instances.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicMenuItemUI;

import veldaren.MenuEntry;

public class IconMenuItemUI extends BasicMenuItemUI {

  /**
   * A UIManager lookup that returns null is not cached, so it is retried on the next call.
   */
  private static Color lighterColor;
  private static Color darkerColor;
  private static Color darkestColor;
  private static Border border;

  private static final int ARROW_GAP = 2;
  /**
   * Space kept free at the item's right edge, before the last icon.
   */
  private static final int EDGE_PADDING = 6;
  private static final int LINE_GAP = ARROW_GAP;
  // Insets around each icon, used by getPreferredSize and getIconBounds.
  private static final Insets iconInsets = new Insets(0, 1, 0, 1);

  private MenuItemMouseHandler mouseHandler;

  public IconMenuItemUI() {}

  public static IconMenuItemUI createUI(JComponent item) {
    return new IconMenuItemUI();
  }

  @Override
  public Dimension getPreferredSize(JComponent item) {
    // Every entry must have an icon, because its width is read. For example, a base size of 100x20
    // with two 16x16 icons gives 100 + 2*(1+16+1) + 2 + 6 + 2 = 146 wide, and max(16, 20) = 20
    // high. With no entries the last term is -2, so the width grows by 6.
    Dimension d = super.getPreferredSize(item);
    if (!(item instanceof IconMenuItem))
      return d;
    IconMenuItem iconItem = (IconMenuItem) item;
    List entries = iconItem.getEntries();
    Icon icon;
    for (Iterator i = entries.iterator(); i.hasNext();) {
      icon = ((MenuEntry) i.next()).getIcon();
      d.width += iconInsets.left + icon.getIconWidth() + iconInsets.right;
      d.height = Math.max(icon.getIconHeight(), iconInsets.top + d.height + iconInsets.bottom);
    }
    d.width += LINE_GAP;
    d.width += EDGE_PADDING;
    d.width += 2 * (entries.size() - 1);
    return d;
  }

  @Override
  protected void installListeners() {
    super.installListeners();
    // One lazily created handler serves both listener kinds, so uninstallListeners removes the
    // same instance that was installed.
    menuItem.addMouseListener(getMouseHandler());
    menuItem.addMouseMotionListener(getMouseHandler());
  }

  @Override
  protected void uninstallListeners() {
    super.uninstallListeners();
    menuItem.removeMouseListener(getMouseHandler());
    menuItem.removeMouseMotionListener(getMouseHandler());
  }

  private MenuItemMouseHandler getMouseHandler() {
    if (mouseHandler == null) {
      mouseHandler = new MenuItemMouseHandler(this);
    }
    return mouseHandler;
  }

  @Override
  public void paint(Graphics g, JComponent item) {
    super.paint(g, item);
    if (!(item instanceof IconMenuItem))
      return;

    IconMenuItem iconItem = (IconMenuItem) item;
    // Icons are drawn only while the item is armed.
    if (!iconItem.isArmed())
      return;

    List entries = iconItem.getEntries();
    MenuEntry entry;
    Icon icon, selectedIcon;
    Rectangle r;
    for (int i = 0; i < entries.size(); i++) {
      entry = (MenuEntry) entries.get(i);
      icon = entry.getIcon();
      r = getIconBounds(item, entries, i);
      if (i == iconItem.getArmedIndex()) {
        paintSelection(g, item, insetRectangle(r, iconInsets));
        selectedIcon = entry.getSelectedIcon();
        icon = selectedIcon != null ? selectedIcon : icon;
      }
      if (icon != null) {
        icon.paintIcon(item, g, r.x, r.y);
      }
    }
  }

  private void paintSelection(Graphics g, JComponent item, Rectangle r) {
    Graphics2D g2d = (Graphics2D) g;
    // Vertical gradient, lighter at r.y blending toward the darker color.
    GradientPaint gp =
        new GradientPaint(r.x, r.y, getLighterColor(), r.x, r.height, getDarkerColor());
    g2d.setPaint(gp);
    g.fillRect(r.x, r.y, r.width, r.height);
    getBorder().paintBorder(item, g, r.x, r.y, r.width, r.height);
  }

  private Rectangle getIconBounds(Component item, List entries, int index) {
    if (index < 0 || index >= entries.size()) {
      return new Rectangle();
    }
    // Walks from the last entry back to index, subtracting each slot (right inset, icon width,
    // left inset plus gap). For example, width 200 with two 16-wide icons: index 1 gives left 194
    // - 20 = 174 and x 173, and index 0 gives left 154 and x 153. y centers the icon vertically.
    // An out-of-range index yields an empty rectangle.
    int left = item.getWidth() - EDGE_PADDING;
    for (int i = entries.size() - 1; i >= index; i--) {
      left -= iconInsets.right;
      left -= ((MenuEntry) entries.get(i)).getIcon().getIconWidth();
      left -= (iconInsets.left + LINE_GAP);
    }
    Rectangle r;
    Icon icon = ((MenuEntry) entries.get(index)).getIcon();
    int w = icon.getIconWidth();
    int h = icon.getIconHeight();
    int x = left - iconInsets.right;
    int y = (item.getHeight() - h) / 2;
    r = new Rectangle(x, y, w, h);
    return r;
  }

  public int indexAt(Object item, Point p) {
    if (!(item instanceof IconMenuItem))
      return -1;

    IconMenuItem iconItem = (IconMenuItem) item;
    List entries = iconItem.getEntries();
    Rectangle r;
    // Returns the first non-separator entry whose icon slot contains p. Returns -1 for other items
    // or when there is no hit.
    for (int i = 0; i < entries.size(); i++) {
      r = getIconBounds(iconItem, entries, i);
      if (r.contains(p)) {
        // A separator item is never selected.
        if (!(entries.get(i) instanceof SeparatorItem)) {
          return i;
        }
      }
    }
    return -1;
  }

  private static Color getLighterColor() {
    if (lighterColor == null) {
      lighterColor = UIManager.getColor("ToolBarButton.lighter");
    }
    return lighterColor;
  }

  private static Color getDarkerColor() {
    if (darkerColor == null) {
      darkerColor = UIManager.getColor("ToolBarButton.darker");
    }
    return darkerColor;
  }

  private static Color getDarkestColor() {
    if (darkestColor == null) {
      darkestColor = UIManager.getColor("ToolBarButton.darkest");
    }
    return darkestColor;
  }

  protected static Border getBorder() {
    if (border == null) {
      border = BorderFactory.createLineBorder(getDarkestColor());
    }
    return border;
  }

  private static Rectangle insetRectangle(Rectangle r, Insets i) {
    // Grows r outward by the insets. With iconInsets this adds 1 pixel on the left and on the
    // right.
    return new Rectangle(r.x - i.left, r.y - i.top, i.left + r.width + i.right,
        i.top + r.height + i.bottom);
  }

  public static boolean containsPoint(Component item, Point p) {
    // p is in the item's own coordinates. The accepted range is 0 <= x < width and 0 <= y <
    // height.
    if (p.x < 0 || p.y < 0 || p.x >= item.getWidth() || p.y >= item.getHeight())
      return false;
    return true;
  }

  @Override
  public Dimension getMinimumSize(JComponent c) {
    // This is BasicMenuItemUI's preferred size, so the minimum size leaves out the icon row.
    return super.getPreferredSize(c);
  }

}
