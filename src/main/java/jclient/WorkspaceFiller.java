package jclient;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Empty panel that fills the workspace bar (made visible in debug mode).
 */
class WorkspaceFiller extends JPanel {
   WorkspaceFiller() {
      setOpaque( false);
      // The 10x10 preferred size lets the empty panel still take room in the layout.
      setPreferredSize( new Dimension( 10, 10));
   }
}
