/*
 * Lays out a form for exercising an option position: an info pane, a check box that switches the
 * OK button on and off, a quantity field and, when the subclass asks for it, a user-name field. OK
 * disposes the form. If the server supports exercise orders, OK then sends one order per
 * allocation, or one order for the selected account; otherwise it only runs the subclass account
 * check. Each sent order gets an OrderStateObserver, which calls the subclass confirmOrder or
 * rejectOrder hook when the order ends. previewOrder instead hands the quantity and account to
 * ComboFixOrderForOption with a PostComboFixOrderCreationAction for a margin check.
 */
package trader.exercise.entry;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import jalrotor.defaults.AccountSpec;

import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PriceType;

import talrenex.AccountAllocation;
import talrenex.AllocationList;

import ji18n.Language;

import jibtypes.OrderAction;

import veldaren.Config;

import jutils.Log;

import trader.common.ListenerUtils;
import trader.common.ScanException;
import trader.common.tag.TagButton;
import trader.common.tag.TagLabel;
import trader.exercise.ComboFixOrderForOption;
import trader.exercise.ExerciseModule;
import trader.exercise.data.ExerciseModel;
import trader.exercise.data.OptionPosition;
import trader.exercise.data.OptionExerciseProxy;
import trader.order.OrderHotkeys;
import trader.order.Unit;

/**
 * Form of an exercise request.
 */
public abstract class ExerciseEntryFrame extends Config {
	
	/**
	 * Source of the owner window, the client settings (getSettings) and the model
	 * (getDataContext).
	 */
	private final ExerciseModule context;
  private final OptionPosition exerciseData;
  private final AllocationList allocations;
  /**
   * Upper bound for a typed quantity and the value the quantity field starts with. It is the
   * allocation total when allocations are given, else the position size.
   */
  private final int maxQuantity;
	
  private final JCheckBox accountCheckBox = new JCheckBox();
  private final JLabel label = new JLabel();
  private final JTextField quantityField = new JTextField();
  private final JLabel userNameLabel = new TagLabel("User_Name");
  private final JTextField userNameField = new JTextField();
  private final JButton okButton = new TagButton("OK");
  private final JTextPane infoPane = new JTextPane();
  /**
   * May be null, since it is copied straight from the position; getLimitPrice hides that.
   */
  private final Double limitPrice;
  
  
	public JLabel getLabel() {
		return label;
	}

	public double getLimitPrice() {
		// A position without a limit price gives 0.0 here.
		return limitPrice == null ? 0.0 : limitPrice;
	}


	public JTextPane getInfoPane() {
		return infoPane;
	}


	public JCheckBox getAccountCheckBox() {
		return accountCheckBox;
	}


	public JButton getOkButton() {
		return okButton;
	}

	
	public boolean hasAllocations() {
		// A null list means single-account mode: the quantity field stays editable and orders go
		// to getAccount().
		return allocations != null;
	}

	
	public OptionPosition getExerciseData() {
		return exerciseData;
	}


  public ClientContext getSettings() {
  	return context.getClient();
  }
  
	public OptionExerciseProxy getExerciseConfig() {
		return getSettings().getPreferences().getOrderPreferences().getOptionExercise();
	}


	public AllocationList getAllocations() {
		return allocations;
	}


	public ExerciseModel getDataContext() {
		return context.getModel();
	}


	public double getAvailableQuantity() {
		// This is the exercisable quantity of the position, which is not maxQuantity.
		return exerciseData.getExercisableQuantity(); 
	}

  private int getOrderMode() {
    // The result is sent with each order as its exerciseOrLapseId.
    return toModeCode(this.isSellOrder());
  }
  
  public static int toModeCode(boolean sellOrder) {
    // Sell gives 2, anything else gives 1.
    return sellOrder ? 2 : 1;
  }
	  
  /**
   * Checks the account in the path where the server has no exercise-order support. checkAccount
   * shows the result only when OptionExerciseProxy.isFailure reports it as a failure.
   */
  abstract String formatAccount(AccountSpec account)  throws ScanException;
  
  abstract boolean requiresUserName();

  /**
   * Called by OrderStateObserver when an order is rejected or cancelled.
   */
  abstract void rejectOrder(AccountSpec account, String message);
  
  /**
   * Called by OrderStateObserver when an order is accepted, always with onlyInExercise false.
   */
  abstract void confirmOrder(AccountSpec account, int quantity, boolean onlyInExercise);
  
  abstract boolean isSellOrder();

  /**
   * Builds the form.
   */
  public ExerciseEntryFrame(ExerciseModule context, String title, OptionPosition exerciseData, AllocationList allocations) {
  	super(context.getWindow(), true);
  	this.context = context;
  	this.exerciseData = exerciseData;
  	this.allocations = allocations;
  	// Must be set before buildLayout, which writes it into the quantity field.
  	this.maxQuantity = hasAllocations() ? allocations.getTotalQuantity() : exerciseData.getPositionSize();
  	this.limitPrice = exerciseData.getLimitPrice();
  
		// Every component is created and placed, and every listener attached, before pack sizes
		// the window.
		buildLayout();
		
		pack();
	  
		// The fixed sizes replace the packed size. The user-name row moves the buttons from y=181
		// to y=219, so the window is 40 pixels taller (295 against 255).
		if (requiresUserName()) {
	    setSize(500, 295);
		} else {
	    setSize(500, 255);
		}
		
    // Fill the form with data.
    infoPane.setText(Log.format(title+Language.getText("OEFrame_Prt_4"), exerciseData.getDescription()));
    infoPane.setEditable(false);
    
	  Log.centerOnScreen(this);
	  ListenerUtils.install((RootPaneContainer) this);
  }
  
	private void buildLayout() {
	  JButton cancel = new JButton();
	  JPanel contentPanel = new JPanel(new XYLayout());
	  XYLayout contentLayout = new XYLayout();
	  contentLayout.setWidth(507);
	  contentLayout.setHeight(219);
	  getContentPane().setLayout(contentLayout);
	  JPanel messagePane = new JPanel(new XYLayout());
	  messagePane.setBorder(BorderFactory.createEtchedBorder());
	  // Each toggle of the check box sets the OK button's enabled state to match its selection.
	  accountCheckBox.addActionListener(new EnableOkListener(this));
	  okButton.addActionListener(new OkListener(this));
	  cancel.setText(Language.getText("Cancel"));
	  cancel.addActionListener(new CancelListener(this));
	  // The quantity starts at the maximum. With allocations it cannot be edited, because the
	  // quantities come from the allocation list.
	  quantityField.setText("" + maxQuantity);
	  if (hasAllocations()) {
	    quantityField.setEnabled(false);
	  }
	
	  contentPanel.add(messagePane, new XYConstraints(7, 7, 483, 120));
	  messagePane.add(infoPane, new XYConstraints(5, 9, 445, 67));
	  messagePane.add(accountCheckBox, new XYConstraints(4, 91, -1, -1));
	  contentPanel.add(quantityField, new XYConstraints(198, 143, 78, -1));
	  contentPanel.add(label, new XYConstraints(7, 143, -1, -1));
	
	  // The user-name row takes y=181, so the buttons move down one row to y=219.
	  if (this.requiresUserName()) {
	    contentPanel.add(userNameField,
	        new XYConstraints(198, 181, 78, -1));
	    contentPanel.add(userNameLabel,
	        new XYConstraints(7, 181, -1, -1));
	    contentPanel.add(cancel, new XYConstraints(248, 219, -1, -1));
	    contentPanel.add(okButton, new XYConstraints(154, 219, 73, -1));
	  }
	  else {
	    contentPanel.add(cancel, new XYConstraints(248, 181, -1, -1));
	    contentPanel.add(okButton, new XYConstraints(154, 181, 73, -1));
	  }
	    
	  getContentPane().add(contentPanel, new XYConstraints(0, 0, -1, -1));
	}
  
  private void onCancel() {
  	dispose();
  }

 

  protected void onOk() {
  	// The form is disposed before anything is sent or checked, so a later ScanException is shown
  	// on an already closed frame.
  	dispose();
  	// The server feature picks the path: real exercise orders are sent, or else only the account
  	// is checked.
  	if (getSettings().getServerFeatures().isExerciseOrderSupported()) {
  		submitAll();
  	}
  	else {
    	checkAccount();
  	}
  }  
 
	/**
	 * Sends one exercise request per allocation of at least one contract,
	 * or else one for the selected account.
	 */
	  
	void submitAll() {
  	try {
  		if (hasAllocations()) {
  	  	 // Each allocation with at least one contract gets its own order and observer, so
  	  	 // confirmations come per account. The cast truncates: 2.7 sends 2, and 0.5 is skipped.
  	  	 for (AccountAllocation allocation : getAllocations()) {
  	  		 if (allocation.getQuantity() >= 1.0) {
  	  			 int theQuantity = (int)allocation.getQuantity();
  	   			 AccountSpec theAccount = new AccountSpec(allocation.getAccount());
             sendOrder(getSettings(), getExerciseData().getConid(), theQuantity, theAccount, getUserName(), getOrderMode(), new OrderStateObserver(theQuantity, theAccount, this));
  	  		 }
  	    }
  	  	 // Stops the single-account path below from also sending an order.
  	  	 return;
  		}
  		// A bad quantity throws here before anything is sent, and the catch shows the error.
  		int count = parseQuantity();
      AccountSpec theAccount = getAccount();
      sendOrder(getSettings(), getExerciseData().getConid(), count, theAccount, getUserName(), getOrderMode(), new OrderStateObserver(count, theAccount, this));
  	}
		catch (ScanException e) {
			e.show(this);
		}
  }
	
	
	/**
	 * Sends an exercise request to server as a standard order.
	 * 
	 * @param settings
	 * @param conid
	 * @param quantity
	 * @param account
	 * @param username
	 * @param exerciseOrLapseId
	 * @param observer
	 */
  public static void sendOrder(ClientContext settings, int conid, int quantity, AccountSpec account, String username, int exerciseOrLapseId, Observer observer) {
		 // The request carries null allocations, so applyAllocations puts only the given account
		 // on the cell.
		 settings.getOrderManager().createOrder(getContract(settings, conid), createOrderCreator(quantity), new ExerciseRequest(quantity, null, account, settings, username, exerciseOrLapseId, observer, conid));
  }
  
  private static OrderCreator createOrderCreator(int quantity) {
		// The order is an exercise action at price 0.0 with an absolute price type, and it is a
		// real order, not a what-if.
		OrderCreator oc = new OrderCreator(OrderHotkeys.EXERCISE);
		oc.setQuantity(quantity);
		oc.setAction(OrderAction.EXERCISE);
		oc.setOrderType('1');
		oc.setPriceType(PriceType.ABSOLUTE);
		oc.setPrice(0.0);
		oc.setUnit(Unit.DEFAULT);
		oc.setWhatIf(false);
		return oc;
  }
  
  private static Instrument2 getContract(ClientContext settings, int conid) {
		return settings.getContractDetails(conid).getInstrument();
  }
  
  
  /**
   * Creates the exercise order and hands it on for a margin check with order preview.
   */
	void previewOrder() {
		try {
	    int count;
	    if (hasAllocations()) {
	      // Unlike submitAll, this uses the allocation total, so fractional parts are not dropped
	      // per account.
	      count = getAllocations().getTotalQuantity();
	    }
	    else {
		  	count = parseQuantity();
	    }
			// getAccount() is passed even when allocations exist; applyAllocations prefers the
			// allocations when they are not null.
			new ComboFixOrderForOption().createFixOrder(getExerciseData().getConid(), count, new PostComboFixOrderCreationAction(getAllocations(), getAccount(), this));
		}
		catch (ScanException e) {
			e.show(this);
		}
	}

  /**
   * Formats the selected account and shows the result if it is reported as a failure.
   */
	void checkAccount() {
		try {
			String error = formatAccount(getAccount());
			// No message is shown when the formatted result is not reported as a failure.
			if (OptionExerciseProxy.isFailure(error)) {
				Log.showMessage(this, error);
			}
		} catch (ScanException e) {
			e.show(this);
		}
	}


  /**
   * Read the quantity given by the user. It is parsed and validated.
   * If it is not a number, not positive or above the maximum, then an error is thrown.
   */
	public int parseQuantity() throws ScanException {
		try {
			// With a maximum of 10: "5" returns 5; "0", "-3" and "12" give OEFrame_Inf_1; "abc"
			// and an empty field throw NumberFormatException and give OEFrame_War.
			int theCount = Integer.parseInt(quantityField.getText());
			if (theCount <= 0) {
				throw ScanException.forField("OEFrame_Inf_1", quantityField);
			}
			if (theCount <= maxQuantity) {
				return theCount;
			}
			throw ScanException.forField("OEFrame_Inf_1", quantityField);
		} catch (NumberFormatException e) {
			throw ScanException.forField("OEFrame_War", quantityField);
		}
	}


  /**
   * Read the user-name given by the user.
   */
	public String getUserName() {
		String userName = userNameField.getText();
		// A blank or whitespace-only entry returns null, so callers only need one check for "no
		// user name".
		if (userName == null) {
			return null;
		}
		userName = userName.trim();
		if (userName.length() == 0) {
			return null;
		}
		return userName.trim();
	}


  /**
   * Extract the account in the fields.
   */
	public AccountSpec getAccount() {
    // The selected account is returned as it is unless the account is logged in and is a
    // subaccount. In that case it is rebuilt on the login's master account, keeping the subaccount
    // part.
    AccountSpec accountSpec = getSettings().getSelectedAccount();
    boolean accountLoggedIn = getSettings().isAccountLoggedIn();
    if (!accountLoggedIn) {
    	return accountSpec;
    }
    boolean orderForSubaccount = accountSpec.isSubaccount();
    if (orderForSubaccount) {
      return new AccountSpec(getSettings().getLoginInfo().getMasterAccount(), accountSpec.getSubaccount());
    }
    return accountSpec;
	}

	
	/**
	 * Package-level accessors let the listener classes reach private members without public
	 * getters.
	 */
	static JCheckBox accountCheckBoxOf(ExerciseEntryFrame frame) {
		return frame.accountCheckBox;
	}
	
	static JButton okButtonOf(ExerciseEntryFrame frame) {
		return frame.okButton;
	}

	static void cancelOf(ExerciseEntryFrame frame) {
		frame.onCancel();
	}
	
	public static int guard;
	
}
