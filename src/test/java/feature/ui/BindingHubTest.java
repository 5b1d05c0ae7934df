package feature.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import feature.selector.SelectionItem;

import jclient.ClientContext;

class BindingHubTest {
  /**
   * Records what the hub last set. It is always active, so an unselected binding counts as a
   * hidden active key.
   */
  static class Key implements StateKey {
    boolean available;
    public boolean isActive() { return true; }
    public void setAvailable(boolean available) { this.available = available; }
    public void installState(BindingState state) { }
  }

  @Test
  void keyFollowsTheSelectionOfAnyOfItsItemsUntilReset() {
    // An empty state is enough, since Key.installState ignores it.
    BindingHub hub = new BindingHub(new JPanel()) {
      protected BindingState createState(StateKey stateKey) {
        return new BindingState() { };
      }
    };
    SelectionItem first = new SelectionItem("binding.first");
    SelectionItem second = new SelectionItem("binding.second");
    Key key = new Key();
    // One key is bound to two items, so selecting either one makes it available.
    hub.bind(first, key);
    hub.bind(second, key);

    // Neither item is selected: the active key is hidden and refresh reports it.
    assertFalse(key.available);
    assertTrue(hub.refresh());

    // Selecting one of the key's items shows it through the selection subscription.
    ClientContext.instance().getSelection().select(second, true);
    assertTrue(key.available);

    ClientContext.instance().getSelection().select(second, false);
    assertFalse(key.available);

    // After reset the binding no longer hears selection changes.
    hub.reset();
    ClientContext.instance().getSelection().select(first, true);
    assertFalse(key.available);
    // There is no fresh-context extension here, so this puts the shared selection back as it was
    // found.
    ClientContext.instance().getSelection().select(first, false);
  }
}
