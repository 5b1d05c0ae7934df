/*
 * Maintains the ordered list of chart toolbar items. It builds a default toolbar from
 * ChartActions.ALL and migrates a stored toolbar by running each versioned change that the stored
 * version has not yet seen. It then rebuilds the list to drop unsupported and duplicate entries.
 * All edits mutate the ArChartToolbarItem given to the constructor in place, so the caller's list
 * reflects them. Most migration steps insert a checked item right after an anchor action, falling
 * back to appending when the anchor is absent.
 */
package cybezo.settings;

import com.ib.chart.action.ChartActions;

import jclient.ClientContext;

import jutils.Log;

public class ChartToolbarManager
{
  private static final int STEP_8 = 8;
  private static final int STEP_9 = 9;
  private static final int STEP_10 = 10;
  private static final int STEP_12 = 12;
  private static final int STEP_14 = 14;
  private static final int STEP_16 = 16;
  private static final int STEP_17 = 17;
  private static final int STEP_18 = 18;
  private static final int STEP_22 = 22;
  private static final int STEP_23 = 23;
  private static final int STEP_24 = 24;
  private static final int STEP_25 = 25;
  private static final int STEP_29 = 29;
  private static final int STEP_30 = 30;
  private static final int STEP_31 = 31;
  private static final int STEP_32 = 32;
  private static final int STEP_33 = 33;
  private static final int STEP_38 = 38;
  /**
   * The list this manager edits in place; it is set only in the constructor.
   */
  private ArChartToolbarItem toolbarItems;
  
  private void insertItemAt(int index, ToolbarItemEntry item) {
    this.toolbarItems.add(index, item);
  }
  
  private void addItem(ToolbarItemEntry item) {
    this.toolbarItems.add(item);
  }
  
  private int getItemCount() {
    return this.toolbarItems.size();
  }
  
  private ToolbarItemEntry getItemAt(int index) {
    return this.toolbarItems.get(index);
  }
  
  private void clearItems() {
    this.toolbarItems.clear();
  }
  
  private static ClientContext getSettings() {
    return ClientContext.getInstance();
  }
  
  public ChartToolbarManager(ArChartToolbarItem toolbarItems) {
    this.toolbarItems = toolbarItems;
  }
  
  /**
   * Normally the -1 that indexOfAction returns for an absent action maps to false, and any found
   * index maps to true.
   */
  public boolean containsAction(ChartAction action) {
    int index = this.toolbarItems.indexOfAction(action);
    if (!ChartWindowConfig.abortFlag) {
      index = (index != -1) ? 1 : 0;
    }
    return ((index & 1) != 0);
  }
  
  /**
   * Walks ChartActions.ALL in order and keeps enabled actions that the client's UI filter accepts.
   * When useColors is false, repeatable actions are skipped before the filter is asked. Kept
   * actions listed in CHECKED_BY_DEFAULT are checked.
   */
  public static ArChartToolbarItem createDefaultToolbar(boolean useColors) {
    boolean abortFlag = ChartWindowConfig.abortFlag;
    ArChartToolbarItem result = new ArChartToolbarItem();
    ChartAction[] actions;
    int i = (actions = ChartActions.ALL).length;
    for (int j = 0; j < i; j++) {
      ChartAction action = actions[j];
      if (!abortFlag && action.isEnabled()) {

        boolean passedAcceptTest;
        
        if (!abortFlag && !useColors) {
          if (!abortFlag && action.isRepeatable()) {
            continue;
          }
          passedAcceptTest = getSettings().getUiFilter().acceptsUI(action);
        } else {
          passedAcceptTest = getSettings().getUiFilter().acceptsUI(action);
        } 
        if (passedAcceptTest) {
          ChartToolbarItem item = new ChartToolbarItem(action);
          result.add(item);
          if (!abortFlag && 
            ChartActions.CHECKED_BY_DEFAULT.contains(action)) {
            item.setChecked(true);
          }
        } 
      } 
      
      if (abortFlag)
        break; 
    } 
    return result;
  }

  // Brings a toolbar stored with an older settings version up to date.
  public void applyDefaults(int appliedVersion) {
    // Every step whose threshold is above appliedVersion runs, in ascending order, so later steps
    // can anchor on items that earlier ones placed. For example, appliedVersion 21 runs
    // replaceWItem first, then addUItem finds w at its new position; a version of 38 or more runs
    // no step but still rebuilds.
    boolean abortFlag = ChartWindowConfig.abortFlag;
    if (!abortFlag && appliedVersion < 8) {
      addJItem();
    }
    if (!abortFlag && appliedVersion < 9) {
      addJItemChecked();
    }
    if (!abortFlag && appliedVersion < 10) {
      addKItem();
    }
    if (!abortFlag && appliedVersion < 12) {
      addMLItems();
    }
    if (!abortFlag && appliedVersion < 14) {
      addDEItems();
    }
    if (!abortFlag && appliedVersion < 16) {
      addRItem();
    }
    if (!abortFlag && appliedVersion < 17) {
      addIItem();
    }
    if (!abortFlag && appliedVersion < 18) {
      addTItem();
    }
    if (!abortFlag && appliedVersion < 22) {
      replaceWItem();
    }
    if (!abortFlag && appliedVersion < 23) {
      addUItem();
    }
    if (!abortFlag && appliedVersion < 24) {
      addVItem();
    }
    if (!abortFlag && appliedVersion < 25) {
      addWItem();
    }
    if (!abortFlag && appliedVersion < 29) {
      addYZItems();
    }
    if (!abortFlag && appliedVersion < 30) {
      addCbDbItems();
    }
    if (!abortFlag && appliedVersion < 31) {
      addEbItem();
    }
    if (!abortFlag && appliedVersion < 32) {
      uncheckInvalidItems();
    }
    
    if (!abortFlag && appliedVersion < 33) {
      // gb is inserted checked after V and then unchecked, so it ends up present but unchecked
      // even if V was missing and gb was appended.
      insertItemAfter(ChartActions.gb, ChartActions.V);
      int ggIndex = this.toolbarItems.indexOfAction(ChartActions.gb);
      if (!abortFlag && ggIndex >= 0) {
        getItemAt(ggIndex).setChecked(false);
      }
    } 

    if (abortFlag ? appliedVersion < 8 : appliedVersion < 38) {
      // Same pattern as the version-33 step: pb is placed after y and then left unchecked; without
      // abortFlag this runs for any version below 38.
      insertItemAfter(ChartActions.pb, ChartActions.y);
      int ggIndex = this.toolbarItems.indexOfAction(ChartActions.pb);
      if (abortFlag) {
        return;
      }
      if (ggIndex >= 0) {
        getItemAt(ggIndex).setChecked(false);
      }
    } 

    // Runs after the migrations because insertItemAfter adds entries even when the action already
    // exists; rebuilding keeps only the first copy of each non-repeatable action.
    rebuildItems();
  }
  
  private void addJItem() {
    insertItemAfter(ChartActions.J, ChartActions.z);
  }
  
  /**
   * Always creates a new checked entry, even if actionToInsert is already present, and leaves
   * duplicates for reinsertItems to drop.
   */
  private void insertItemAfter(ChartAction actionToInsert, ChartAction afterAction) {
    boolean abortFlag = ChartWindowConfig.abortFlag;
    int index = this.toolbarItems.indexOfAction(afterAction);
    ChartToolbarItem item = new ChartToolbarItem(actionToInsert);
    item.setChecked(true);
    // The entry goes right after the anchor. If the anchor is missing or is last, it is appended:
    // with items [a, b] and anchor b, index becomes 2, equal to the count, so addItem places it at
    // position 2 anyway.
    if (!abortFlag && index != -1) {
      index++;
      int count = getItemCount();
      if (index < count) {
        insertItemAt(index, item);
        return;
      } 
    } 
    addItem(item);
  }
  
  private void addJItemChecked() {
    setItemChecked(ChartActions.J, true);
  }
  
  private void setItemChecked(ChartAction action, boolean checked) {
    int index = this.toolbarItems.indexOfAction(action);
    // Does nothing when the action has no entry.
    if (index != -1)
      getItemAt(index).setChecked(checked); 
  }
  
  private void addKItem() {
    insertItemAfter(ChartActions.K, ChartActions.k);
  }
  
  /**
   * Both go after E, so L, inserted second, lands between E and M, giving E, L, M.
   */
  private void addMLItems() {
    insertItemAfter(ChartActions.M, ChartActions.E);
    insertItemAfter(ChartActions.L, ChartActions.E);
  }
  
  private void addDEItems() {
    setItemChecked(ChartActions.D, true);
    setItemChecked(ChartActions.E, true);
  }
  
  private void addRItem() {
    insertItemAfter(ChartActions.R, ChartActions.v);
  }
  
  private void addIItem() {
    insertItemAfter(ChartActions.i, ChartActions.k);
  }
  
  private void addTItem() {
    insertItemAfter(ChartActions.T, ChartActions.n);
  }
  
  private void replaceWItem() {
    this.toolbarItems.remove(ChartActions.w);
    insertItemAfter(ChartActions.w, ChartActions.r);
  }
  
  private void addUItem() {
    insertItemAfter(ChartActions.U, ChartActions.w);
  }
  
  private void addVItem() {
    insertItemAfter(ChartActions.V, ChartActions.U);
  }
  
  private void addWItem() {
    insertItemAfter(ChartActions.W, ChartActions.T);
  }
  
  private void addYZItems() {
    // Z anchors on the Y just inserted, giving w, Y, Z.
    insertItemAfter(ChartActions.Y, ChartActions.w);
    insertItemAfter(ChartActions.Z, ChartActions.Y);
  }
  
  private void addCbDbItems() {
    // db anchors on the cb just inserted, giving M, cb, db.
    insertItemAfter(ChartActions.cb, ChartActions.M);
    insertItemAfter(ChartActions.db, ChartActions.cb);
  }
  
  private void addEbItem() {
    insertItemAfter(ChartActions.eb, ChartActions.B);
  }
  
  private void uncheckInvalidItems() {
    // Clears the check on each entry whose action is in UNCHECKED_BY_DEFAULT; no entry is removed.
    for (ToolbarItemEntry item : this.toolbarItems) {
      if (ChartActions.UNCHECKED_BY_DEFAULT.contains(item.getAction()))
        item.setChecked(false); 
      if (ChartWindowConfig.abortFlag)
        break; 
    } 
  }
  
  private void rebuildItems() {
    // Snapshots the entries before clearing, because reinsertItems refills this same list and asks
    // containsAction about what has been re-added so far.
    ToolbarItemEntry[] itemsToReAdd = this.toolbarItems.<ToolbarItemEntry>toArray(new ToolbarItemEntry[0]);
    clearItems();
    reinsertItems(itemsToReAdd);
  }

  // Drops unsupported actions and duplicates; repeatable actions may appear more than once.
  private void reinsertItems(ToolbarItemEntry[] itemsToReAdd) {
    boolean abortFlag = ChartWindowConfig.abortFlag;
    ToolbarItemEntry[] entries;
    int i = (entries = itemsToReAdd).length;
    for (int j = 0; j < i; j++) {
      ToolbarItemEntry item = entries[j];

      // keep first records support, then is overwritten with containsAction, so true comes to mean
      // already re-added and the entry is skipped. Example: [A, B, A] with A not repeatable
      // becomes [A, B].
      boolean keep = ChartActions.isSupported(item.getAction());
      if (!abortFlag) {
        if (!keep) {
          Log.info(
              "remove out-dated chart toolbar item " + item.getAction().getName());
          continue;
        } 
        if (item.getAction().isRepeatable()) {
          addItem(item); continue;
        } 
        keep = containsAction(item.getAction());
      }
      if (!keep) {
        addItem(item);
      }
      
      if (abortFlag)
        break; 
    } 
  }
}
