/*
 * Keeps a two-way many-to-many map between selection items and state keys, and turns the current
 * selection into availability on those keys. bind and unbind change both maps under the instance
 * lock, then call refresh. refresh runs a visitor over every binding and refreshes the
 * LayoutNotifier. The first bind also subscribes a RefreshListener, so each later selection change
 * repeats refresh.
 */
package feature.ui;

import feature.selector.SelectionItem;
import feature.selector.Subscription;

import java.util.HashSet;

import javax.swing.JComponent;

import jclient.ClientContext;

public abstract class BindingHub {
  private static final StateVisitor visitor = new DirectSetter();
  /**
   * Maps each selection item to the set of keys bound to it. keysByItem holds the same pairs the
   * other way round, so the two maps must always change together.
   */
  private final MultiValueMap itemsByKey = new MultiValueMap();
  private final MultiValueMap keysByItem = new MultiValueMap();
  private final LayoutNotifier notifier;
  private final JComponent owner;
  private Subscription subscription;

  public HashSet keysOf(StateKey stateKey) {
    return (HashSet) keysByItem.get(stateKey);
  }

  public JComponent getOwner() {
    return owner;
  }

  public LayoutNotifier getNotifier() {
    return notifier;
  }

  private static ClientContext services() {
    return ClientContext.instance();
  }

  protected abstract BindingState createState(StateKey stateKey);

  public BindingHub(JComponent parentComponent) {
    owner = parentComponent;
    notifier = new LayoutNotifier(this);
  }

  public void bind(SelectionItem selectionItem, StateKey stateKey) {
    // The subscription is made on the first bind, so a hub with no bindings gets no selection
    // events.
    if (subscription == null) {
      subscription = services().selectionService().subscribe(new RefreshListener(this));
    }
    synchronized (this) {
      itemsByKey.addValue(selectionItem, stateKey);
      keysByItem.addValue(stateKey, selectionItem);
    }
    refresh();
  }

  public void unbind(SelectionItem selectionItem, StateKey stateKey) {
    synchronized (this) {
      itemsByKey.removeValue(selectionItem, stateKey);
      keysByItem.removeValue(stateKey, selectionItem);
    }
    refresh();
  }

  /**
   * Empties both maps without taking the lock and without refreshing, so keys keep whatever
   * availability they last received.
   */
  public void clear() {
    itemsByKey.clear();
    keysByItem.clear();
  }

  public boolean refresh() {
    boolean hidden = applyVisitor(visitor);
    notifier.refresh();
    return hidden;
  }

  public boolean applyVisitor(StateVisitor stateVisitor)
  {
    SelectionItem[] allSelectedItems = null;
    synchronized (this) {
      // Each set is copied to an array under the lock and read after the lock is released. The
      // selection service and the visitor therefore run outside the monitor, and a concurrent bind
      // or unbind cannot disturb the iteration.
      allSelectedItems = (SelectionItem[])itemsByKey.keySet().toArray(new SelectionItem[0]);
    }
    // Set to true when an active key is met whose outer-loop item is not selected, even if another
    // item then shows that key. This flag is the return value.
    boolean hasNoGroupsSelected = false;
    for (SelectionItem selectedItem : allSelectedItems) {
      StateKey[] subscribedKeys = null;
      synchronized (this) {
        HashSet itemsKeys = (HashSet)itemsByKey.get(selectedItem);
        if (itemsKeys != null) {
          subscribedKeys = (StateKey[])itemsKeys.toArray(new StateKey[0]);
        }
      }
      if (subscribedKeys != null) {
        boolean itemSelected = services().isSelected(selectedItem);
        for (StateKey stateKey : subscribedKeys) {
          // Example: item A is bound to K1 and K2, K1 is also bound to item B, and only B is
          // selected. Under A, K1 sets the flag and B then makes K1 shown. K2 has no selected
          // item, so it is applied as hidden.
          boolean showKey = itemSelected;
          if (!showKey)
          {
            SelectionItem[] childTreeNodes = null;
            if (stateKey.isActive()) {
              hasNoGroupsSelected = true;
            }
            synchronized (this) {
              HashSet keysItems = (HashSet)keysByItem.get(stateKey);
              if (keysItems != null) {
                childTreeNodes = (SelectionItem[])keysItems.toArray(new SelectionItem[0]);
              }
            }
            if (childTreeNodes == null)
              continue;
            // a key is shown as soon as any of its items is selected
            for (SelectionItem treeNode : childTreeNodes)
              showKey = (showKey) || (services().isSelected(treeNode));
          }
          if (stateKey.isActive()) {
            stateVisitor.apply(stateKey, showKey);
          }
        }
      }
    }
    return hasNoGroupsSelected;
  }

  public void update()
  {
    boolean pausedEnabled = Section.FLAG;
    HashSet<StateKey> hiddenKeysSet = new HashSet<>();
    notifier.reset();
    applyVisitor(new CollectingVisitor(this, hiddenKeysSet));
    for (StateKey hiddenKey : hiddenKeysSet)
    {
      if (pausedEnabled) {
        hiddenKey.setAvailable(true);
      }
      else if (hiddenKey.isActive()) {
        hiddenKey.installState(createState(hiddenKey));
        hiddenKey.setAvailable(true);
      }
      if (pausedEnabled)
        break;
    }
  }

  public void reset() {
    if (!Section.FLAG) {
      if (subscription != null)
        subscription.cancel();
      itemsByKey.clear(); }
    keysByItem.clear();
  }
}
