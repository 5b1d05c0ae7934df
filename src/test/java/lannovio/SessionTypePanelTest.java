/*
 * Checks that the session bar's two radio buttons drive a book's mode. The first test uses an
 * anonymous state whose value sits in a one-element array. The second test drives a real depth
 * book panel.
 */
package lannovio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/** The depth window's session bar: its two buttons switch the book between auction and continuous. */
class SessionTypePanelTest {

  @Test
  void buttonsSwitchTheBookBetweenAuctionAndContinuous() {
    // A captured local must stay effectively final, so the anonymous state writes through this
    // array, and the test reads each flag set.
    boolean[] auction = { true };
    BookModeState state = new BookModeState() {
      public boolean isAuctionMode() { return auction[0]; }
      public void setAuctionMode(boolean flag) { auction[0] = flag; }
      public boolean isContinuousMode() { return !auction[0]; }
    };
    SessionTypePanel panel = new SessionTypePanel(state);
    // The bar starts with Auction shown selected, and the book in auction mode.
    assertTrue(state.isAuctionMode());

    // Index 0 is taken to be the Auction button and index 1 the Continuous button, matching the
    // assertion after each click.
    Component[] buttons = panel.getComponents();
    ((JRadioButton) buttons[0]).doClick();
    assertTrue(state.isAuctionMode());
    ((JRadioButton) buttons[1]).doClick();
    assertTrue(state.isContinuousMode());
    assertFalse(((JRadioButton) buttons[0]).isSelected());
  }

  @Test
  void continuousTakesTheDepthBookOutOfAuction() {
    DepthBookPanel book = new DepthBookPanel(null, null, null, new DepthBookHostImpl(null));
    SessionTypePanel panel = new SessionTypePanel(book);
    assertFalse(book.isContinuousMode());
    ((JRadioButton) panel.getComponent(1)).doClick();
    assertTrue(book.isContinuousMode());
    assertFalse(book.isAuctionMode());
  }
}
