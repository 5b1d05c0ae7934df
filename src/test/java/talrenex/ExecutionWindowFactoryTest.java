package talrenex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

/**
 * The trades window outlives a close and is let go only on dispose.
 */
class ExecutionWindowFactoryTest {

  @Test
  void closingHidesTheTradesWindowWhichOpensAgainUntilDisposed() throws Exception {
    ExecutionWindowFactory factory = new ExecutionWindowFactory(ClientContext.instance());
    // Showing, closing and disposing run on the event thread, where Swing windows must be handled.
    SwingUtilities.invokeAndWait(() -> factory.show(null));
    ExecTableController window = factory.getWindow();
    assertTrue(factory.isWindowVisible());

    // Closing only hides the window: the factory keeps it and reopens the same one.
    SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    assertFalse(factory.isWindowVisible());
    assertTrue(factory.getOpener().isOpen());
    SwingUtilities.invokeAndWait(() -> factory.getOpener().open());
    assertSame(window, factory.getWindow());
    assertTrue(factory.isWindowVisible());

    // A disposed window is let go, so the next show builds a fresh one.
    SwingUtilities.invokeAndWait(window::dispose);
    // An empty task lets the work queued by dispose finish, so the factory has dropped the window
    // before the checks.
    SwingUtilities.invokeAndWait(() -> { });
    assertNull(factory.getWindow());
    assertFalse(factory.getOpener().isOpen());
  }
}
