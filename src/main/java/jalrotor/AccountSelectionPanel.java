/*
 * Builds a horizontal panel with a label and either a search-based AccountSelector or a
 * ComboHolder, depending on the client context's account-search setting. All panels share static
 * state: a lazily created selection history, the combo model, an order memory, and fixed items for
 * model setup and the two group choices. The package-level accessors hand that state to the
 * selector classes. applySelection turns a chosen item into a client-context call by its tag.
 * cleanup releases whichever selector the panel built.
 */
package jalrotor;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ModelManager;

import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientContext;

import jfa.groups.Group;

import ji18n.Language;

import jtoolbar.ButtonHolder;

import trader.cm.Toggles;
import trader.common.tag.TagLabel;

/**
 * Panel for selecting between different account types and groups.
 * Provides UI for switching between individual accounts, money manager accounts,
 * account groups, models, and model setup.
 */
public class AccountSelectionPanel extends JPanel {

	// Constants
	public static final int DEFAULT_INDEX = 0;

	// Private constants
	private static final Runnable emptyTask = new EmptyTask();
	/**
	 * isModelSetup compares this instance by identity, so the history must hold this exact object.
	 */
	private static final AccountItem modelSetupItem = new AccountItem(Language.getText("Model_Setup"),AccountComboItemTag.MODEL_SETUP);
	private static final AccountItem groupItem = new AccountItem(feature.configure.AccountChoice.PRIMARY,AccountComboItemTag.GROUP);
    private static final AccountItem secondGroupItem = new AccountItem(feature.configure.AccountChoice.SECONDARY,AccountComboItemTag.GROUP);
    private static final String NULL_KEY = "NULL";
    
    /**
     * Null until the first holder() call; read it only through holder().
     */
    private static SelectionHistory holder;
    /** The items of the account combo last built; the combos list the same accounts in the same order */
    private static DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
    /**
     * One order memory shared by every panel and reached through getOrderMemory.
     */
    private static feature.oats.dialog.OrderMemory orderMemory = new ArStringTagProvider();
    /**
     * Always either an AccountSelector or a ComboHolder; cleanup casts on that assumption.
     */
    private final JComboBox selector;
	/**
	 * Set only in search mode; in combo mode it stays null and buildPanel adds nothing after the
	 * combo.
	 */
	private JComponent accessory;

	private static final Comparator comparator = new AccountItemComparator();
	
	/**
	 * Calling this creates the selection history if it does not exist yet.
	 */
	public static boolean isModelSetup() {
		return modelSetupItem == holder().getSelected();
	}
	
    private static ClientContext getClientContext() {
    	return ClientContext.getInstance();
    }

    private static ModelManager getModelManager() {
    	return getClientContext().getToggles().getModelManager();
    }   	

	public AccountSelectionPanel(AccountSpec spec) {
		this(spec, false);
	}

	public AccountSelectionPanel(AccountSpec spec, boolean checkExpand) {
		this(spec, checkExpand, false);
	}

	/**
	 * Search mode gets a clear-history button as its accessory. Combo mode instead replaces the
	 * shared static combo model with the new holder's model, so that field follows the most
	 * recently built combo panel.
	 */
	public AccountSelectionPanel(AccountSpec spec, boolean checkExpand, boolean isDisplayType) {
		super();		
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		
		if (getClientContext().useAccountSearch()) {
			AccountSelector acctSelector = new AccountSelector();
			selector = acctSelector;
            accessory = acctSelector.history.getClearButton();
            ((ButtonHolder) accessory).getButton().setToolTipText(Language.getText("Clear_History"));			
		} else {
			selector = new ComboHolder(isDisplayType);
			comboModel = (DefaultComboBoxModel) selector.getModel();
		}
		buildPanel(selector, checkExpand, isDisplayType);
	}

	public static void resetHolder() {
		holder().reset();
	}
		
    private void refreshVisibility() {
        setVisible(ClientContext.getInstance().isAccountSelectorVisible()); 
    }

    /**
     * Synchronized so two first calls on different threads still create a single history.
     */
    private synchronized static SelectionHistory holder() {
        if (null == holder) {
            holder = new SelectionHistory();
        }
        return holder;
    }	
	
	/**
	 * Any selector that is not a ComboHolder is treated as an AccountSelector and unregistered.
	 */
	public void cleanup() {
        if (null != selector) {
            if (selector instanceof ComboHolder) {		
                ((ComboHolder)selector).destroy();
            } else {
                ((AccountSelector)selector).unregisterListener();
            }
        }
	}
	
	/**
	 * isDisplayType takes precedence over checkExpand when choosing the label. Bolding depends
	 * only on checkExpand, so (true, true) shows a bold "Select_Display" label.
	 */
	private void buildPanel(JComboBox combo, boolean checkExpand, boolean isDisplayType) {
		JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String labelTag;

        if (isDisplayType) {
            labelTag = "Select_Display";
        } else if (checkExpand) {
            labelTag = "Select_Account";
        } else {
            labelTag = "Account";
        }

		JLabel labelKey = new TagLabel(labelTag);
		if (checkExpand) {
			labelKey.setFont(labelKey.getFont().deriveFont(Font.BOLD));
        }

		mainPanel.add(labelKey);
		mainPanel.add(combo);
		
		// Visibility follows the client context only when toggles are enabled outside simple mode;
		// otherwise the panel keeps its default visibility.
		if (getClientContext().getToggles().isEnabled()&&!getClientContext().isSimpleMode()) {
		    refreshVisibility();
		}
		
		if (null != this.accessory) {
    		mainPanel.add(Box.createHorizontalStrut(5));
    		mainPanel.add(this.accessory);
		}
        add(mainPanel);
	}

	/**
	 * The tags are tested in order: account or money-manager account, then group, then model. Any
	 * other tag, including the model-setup item, selects nothing.
	 */
	private static void applySelection(AccountItem item) {		
		if ((item.getTag() == AccountComboItemTag.ACCOUNT)
				|| (item.getTag() == AccountComboItemTag.MONEY_MANAGER_ACCOUNT)
				|| jutils.Log.areEqual(item.getValue(), feature.configure.AccountChoice.PRIMARY)) {
			feature.configure.AccountChoice choice = (feature.configure.AccountChoice) item.getValue();
			getClientContext().selectAccount(new AccountSpec(choice.getAccount(), null), true);
			return;
		}
		
		if (item.getTag() == AccountComboItemTag.GROUP) {
			final Group group = (Group) AccountItem.dataOf(item);
			ClientContext clientContext = getClientContext();
			// Re-checks the name with the group manager so a group that is no longer known is not
			// selected.
			if (clientContext.getGroupManager().isGroup(group.getName())) {
				clientContext = getClientContext();
				clientContext.selectGroup(group.getName(), group.getMembers());
			}
			return;
		}

		if (item.getTag() == AccountComboItemTag.MODEL) {
			AccountSpecItem modelItem = (AccountSpecItem) item.getValue();
			getClientContext().selectAccount(modelItem.getSpec(), true);
		}
	}
	
	/**
	 * Only a search selector is moved to the current spec here. Visibility is refreshed in both
	 * modes, regardless of the toggle check in buildPanel.
	 */
	public void refreshSelection() {
		if (getClientContext().useAccountSearch()) {
			if (selector instanceof AccountSelector) {
				AccountSelector.selectAccountIn((AccountSelector)selector, getClientContext().getAccountModel().getCurrentSpec());
			}
		}
		refreshVisibility();
	}
	
	/**
	 * Returns null when the client context does not know the account; otherwise returns its alias,
	 * which may itself be empty.
	 */
	private static String findName(String acctNumber) {
        final jfix.Account account = getClientContext().findAccount(acctNumber);
        return null == account ? null : getClientContext().getAccountManager().getAlias(acctNumber);
	}

	/**
	 * Falls back to the raw account number when no alias is found. Example: an account "U1" with
	 * no alias yields "U1", and a spec without an account yields null.
	 */
	private static String resolveName(AccountSpec spec) {
		String acctNumber = null;
		if (spec.hasAccount()) {
			acctNumber = findName(spec.getAccount());
		}

        String alias = acctNumber;
        if (jutils.Log.isEmpty(alias) && spec.hasAccount()) {
            alias = spec.getAccount();
        }
        
		return alias;
	}

	public void selectModelSetup() {
		selector.setSelectedItem(modelSetupItem);
	}

	// package-level accessors
	static feature.oats.dialog.OrderMemory getOrderMemory() {
		return orderMemory;
	}	

	static ClientContext accessClientContext() {
		return getClientContext();
	}

	static DefaultComboBoxModel getComboModel() {
		return comboModel;
	}

	static SelectionHistory getHolder() {
		return holder();
	}

	static String nameOf(AccountSpec spec) {
		return resolveName(spec);
	}

	static String lookupName(String accountId) {
		return findName(accountId);
	}

	static void applyItem(AccountItem item) {
		applySelection(item);
	}

    static ModelManager accessModelManager() {
        return getModelManager();
    }

	static Comparator getComparator() {
		return comparator;
	}	

	static AccountItem getGroupItem() {
		return groupItem;
	}

	static Runnable getEmptyTask() {
		return emptyTask;
	}

	static AccountItem getModelSetupItem() {
		return modelSetupItem;
	}

	static AccountItem getSecondGroupItem() {
		return secondGroupItem;
	}	

	/** The model code of the spec: the model it names, none for a plain account */
	static String getModelCode(AccountSpec spec) {
		// A null spec yields null rather than throwing.
		return spec == null ? null : spec.getModel();
	}

	/** Where the models of the accounts are asked for */
	static ModelManager getModelService() {
		return getModelManager();
	}

	/** The session the selectors follow: its account list, account model and selection */
	static ClientContext getController() {
		return getClientContext();
	}

	/** The text field an account search selector edits in */
	static java.awt.Component getSelectorComponent() {
		// Each call returns a new, unattached text field.
		return new javax.swing.JTextField();
	}
}
