/*
 * Shows a market value section in a frame and right-clicks the header of view column 1. It checks
 * that the first item of the resulting ColumnPopupMenu names that column, and that clicking it
 * hides the column and drops the column count by one. All of it runs inside one invokeAndWait, on
 * the event thread.
 */
package jalrotor.marketvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

import jalrotor.ColumnPopupMenu;
import jalrotor.PortfolioType;

import jtable.basic.IColumn;

class MarketValueColumnMenuTest {

   @Test
   void headerMenuOfTheMarketValueTableHidesTheClickedColumn() throws Exception {
      System.setProperty( "settings.dir", Files.createTempDirectory( "mvmenu").toString());
      SwingUtilities.invokeAndWait( () -> {
         MarketValueSection section = new MarketValueSection( null, PortfolioType.PENDING);
         MarketValueTable table = section.getTable();
         JFrame frame = new JFrame();
         try {
            frame.getContentPane().add( section.getPanel());
            frame.pack();
            // The frame is shown so the header has a size and getHeaderRect gives real coordinates
            // for the click.
            frame.setVisible( true);
            int columns = table.getColumnCount();
            // The column is looked up by model index, converted from view index 1, so it matches
            // the header cell that is clicked.
            IColumn clicked = table.getView().getColumns().getColumn( table.convertColumnIndexToModel( 1));
            JTableHeader header = table.getTableHeader();
            Rectangle cell = header.getHeaderRect( 1);
            // A press two pixels inside the header cell, with button 3 and the popup-trigger flag
            // set.
            header.dispatchEvent( new MouseEvent( header, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                  cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            ColumnPopupMenu menu = null;
            for (java.awt.Window window : java.awt.Window.getWindows()) {
               // The first ColumnPopupMenu found across all open windows is kept.
               menu = menu != null ? menu : find( window);
            }
            assertNotNull( menu, "no column menu on the header");
            JMenuItem remove = (JMenuItem) menu.getComponent( 0);
            assertEquals( "Remove " + clicked.getHeaderText(), remove.getText());
            remove.doClick();
            try {
               assertFalse( clicked.shown());
               assertEquals( columns - 1, table.getColumnCount());
            } finally {
               // Shows the column again even when an assertion fails.
               clicked.setShown( true);
            }
         } finally {
            frame.dispose();
            section.getTable().portfolioTableModel().dispose();
         }
      });
   }

   /**
    * Searches a container's tree depth-first for the first ColumnPopupMenu, or returns null.
    */
   private static ColumnPopupMenu find( Container container) {
      for (Component child : container.getComponents()) {
         ColumnPopupMenu found = child instanceof ColumnPopupMenu ? (ColumnPopupMenu) child
               : child instanceof Container ? find( (Container) child) : null;
         if (found != null)
            return found;
      }
      return null;
   }
}
