package jclient;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The panel of the main window that holds the toolbar, with the given horizontal and vertical
 * padding.
 */
class ToolbarPanel extends JPanel {
  final MainWindow window;

  ToolbarPanel(MainWindow window, int hgap, int vgap) {
    this.window = window;
    // The vertical gap pads the top and bottom, the horizontal gap pads the left and right.
    setBorder(BorderFactory.createEmptyBorder(vgap, hgap, vgap, hgap));
  }
}
