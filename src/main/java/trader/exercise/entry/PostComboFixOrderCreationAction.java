/*
 * Takes the order cell created for an exercise preview and runs a margin check. It puts the
 * allocations, account and user name on the cell, builds a combo cell, marks both as what-if and
 * submits them with a MarginCheckCallback. A null cell, a refused submit, or abort calls from the
 * callback all fall back to the frame's checkAccount. applyAllocations and assignAccount are also
 * used by ExerciseRequest.
 */
package trader.exercise.entry;

import jalrotor.defaults.AccountSpec;

import jclient.Cell;
import jclient.ClientContext;

import talrenex.AccountAllocation;
import talrenex.AllocationList;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import jutils.Log;

public final class PostComboFixOrderCreationAction {
	
	private final AllocationList allocations;
	private final AccountSpec account;
	private final ExerciseEntryFrame dialog;
	
	public double getQuantity() {
		// This is the position's exercisable quantity, not the typed or allocated quantity.
		return dialog.getAvailableQuantity();
	}

	/** the price of the exercise order: the form's limit price */
	public double getPrice() {
		return dialog.getLimitPrice();
	}

	private static ClientContext getSettings() {
		return ClientContext.getInstance();
	}

	public PostComboFixOrderCreationAction(AllocationList allocations, AccountSpec account, ExerciseEntryFrame dialog) {
		this.allocations = allocations;
		this.account = account;
		this.dialog = dialog;
	}
	
	private void abort() {
  	dialog.checkAccount();
	}
	
  public void execute(Cell cell) {
  	// The creator hands over null when a check-margin request is not supported, so only the
  	// account check runs.
  	if (cell == null) {
  		Log.info("ExerciseEntry.PostComboFixOrderCreationAction.execute: check-margin request not supported");
  		abort();
  		return;
  	}
  	
    checkMargin(cell);
  }
  
  /**
   * Asks margin engine for order-preview
   */
  private void checkMargin(Cell cell) {
    // Accounts and the user name are set before the combo cell is created and both cells are
    // marked what-if.
    applyAllocations(cell, allocations, account);
    assignAccount(getSettings(), cell, dialog.getUserName());
    Cell comboCell = getSettings().getOrderManager().createComboCell(cell);
    cell.setWhatIf(true);
    comboCell.setWhatIf(true);
    MarginCheckCallback marginCheckCallback = new MarginCheckCallback(this, comboCell, cell);
  	if (getSettings().getOrderManager().submitWhatIf(cell, comboCell, marginCheckCallback)) {
			Log.info("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: submitted what-if order for combokey="+comboCell.getComboKey());
  	}
  	else {
  		Log.info("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: what-if order could not be submitted for combokey="+comboCell.getComboKey());
  		abort();
  	}
  }
  
  static void assignAccount(ClientContext settings, Cell cell, String username) {
    // A user name is set only for advisor sessions and only when it has text.
    boolean advisedOrder = getSettings().isAdvisor();
    if (advisedOrder && Log.hasText(username)) {
	    cell.getOrderAttributes().setUsername(username);
    }
  }

  /**
   * Puts the allocations, or else the given account, on the order.
   */ 
  static void applyAllocations(Cell cell, AllocationList allocations, AccountSpec account) {
		if (allocations != null) {
			ClientContext settings = getSettings();
			String allocationProfileName;
			// Builds a temporary profile from allocations of at least one contract, named with the
			// current time so each call gets its own name. The allocation method is cleared so the
			// profile name applies.
			if (settings.usesAllocationProfiles()) {
				ListOfAllocations allos = new ListOfAllocations();
				for (AccountAllocation allo : allocations) {
					if (allo.getQuantity() >= 1.0) {
						allos.add(new Allocation(allo.getAccount(), allo.getQuantity()));
					}

				}
				allocationProfileName = "dummy_"+System.currentTimeMillis();

		    AllocationProfile allocationProfile = new AllocationProfile(allocationProfileName, allos, 3);
				cell.setAllocationProfile(allocationProfile);
				
				cell.getAllocationSettings().setProfileName(allocationProfileName);
				cell.getAllocationSettings().setAllocationMethod(null);
			}
			else {
				// Without profiles, only the first allocation's account goes on the cell, so the
				// list must not be empty.
				allocationProfileName = allocations.get(0).getAccount();
				AccountSpec accountSpec = new AccountSpec(allocationProfileName);
				cell.setAccount(accountSpec);
			}
		} else {
			// Single-account path: the allocation settings are reset to this account before the
			// account itself is set.
			if (getSettings().usesAllocationProfiles()) {
				cell.getAllocationSettings().clear();
				cell.getAllocationSettings().setAccount(account);
			}
			cell.setAccount(account);
		}
  }

  static ClientContext currentSettings() {
  	return getSettings();
  }

  static ExerciseEntryFrame getDialog(PostComboFixOrderCreationAction position) {
  	return position.dialog;
  }

  static void abortOn(PostComboFixOrderCreationAction position) {
  	position.abort();
  }
      
}
