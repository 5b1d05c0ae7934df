/*
 * Shows the long, short and net totals for one position, plus a table of per-account positions,
 * for an account picked in a combo box inside a registered group window. The constructor fixes the
 * position index, the contract and the managed-account key. It then calls init, which wires the
 * listeners, builds the layout and calls refresh. refresh rebuilds the account list, selects the
 * matching entry again and recomputes the summary from the position manager, so every update of
 * the view goes through it. Source changes come back in through reloadSelected, and the static
 * accessors at the end let the separate listener classes reach the key and the refresh methods.
 */
package jclient;

import feature.configure.AccountGroup;
import feature.group.GroupListener;
import feature.group.GroupWindow;
import feature.group.GroupWindowRegistry;
import feature.group.SourceChangeEvent;
import portfolio.core.OptionContract;
import jalrotor.defaults.AccountSpec;
import jalrotor.defaults.WMAccountSpec;
import jalrotor.portfolio.PortfolioTable;
import talrenex.PositionSet;
import talrenex.PositionSummary;
import jfix.Contract2;
import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import jutils.Log;
import trader.common.Resources;
import trader.common.UiUtils;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.common.tag.TagButton;
import trader.common.ui.GroupedFormPanel;
import trader.order.confirm.ValueField;
import jtable.basic.PinkTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jfa.groups.Group;

import ji18n.Language;

import portfolio.view.ViewType;

/**
 * Window to show account positions.
 *
 */
public class AccountSharesWindow extends GroupWindow implements GroupListener {
	public static final String TITLE = "Account Shares Window";
    /**
     * Shared by all windows; its value before the increment becomes each new window's id string,
     * so the first window gets "0" and the second "1".
     */
    private static volatile int instanceCount = 0;
	/**
	 * Position index passed with owner to getPositionSet; it is replaced when a source change
	 * reports a different index.
	 */
	private volatile int index;
	private volatile OptionContract owner;
	/**
	 * Text placed before the localized title; it starts as the constructor's wmKey argument and
	 * follows the source's title after a source change.
	 */
	private volatile String windowPrefix;

	private final JComboBox accountCombo = new JComboBox();
	private final ValueField longField  = new ValueField(10);
	private final ValueField shortField = new ValueField(10);
	private final ValueField totalField = new ValueField(10);
	private final TagButton firstButton = new TagButton(DefaultLocationTag.CLOSE);
	private final TagButton secondButton = new TagButton(DefaultLocationTag.REFRESH);
	private final SummaryTableModel positionsModel = new SummaryTableModel(null);
	/**
	 * Decides whether managed-account positions are merged into the summary; it is set from the
	 * account at construction and from isPortfolioSource on a source change.
	 */
	private volatile boolean wmFlag;
	/**
	 * Taken from a WMAccountSpec account, else null; when it is non-empty the summary starts empty
	 * and is filled only from managed accounts.
	 */
	private final String wmKey;


	private static ClientContext getApp() {
		return ClientContext.getInstance();
	}

	public AccountSharesWindow(
		JFrame owner,
		int positionIndex,
		OptionContract oc,
		AccountSpec account,
		boolean wmFlag,
		String wmKey) {
		super(getApp(), TITLE, String.valueOf(instanceCount++), Resources.ACCOUNT_POSITIONS);

		this.index = positionIndex;
		this.owner = oc;
		// The wmKey argument only names the title; the wmKey field comes from the account below.
		this.windowPrefix = wmKey;

		String accountWmKey = null;
		boolean accountWmFlag = wmFlag;
		AccountSpec wmAccount = account;
        // Outside batch mode only a WMAccountSpec account supplies a key, and it forces the flag
        // on; any other account keeps the passed flag and a null key. In batch mode the account is
        // cast to WMAccountSpec in every case, so it must be one.
        if (ClientContext.batchMode == 0)
        	if (account instanceof WMAccountSpec) {
        		wmAccount = account;
        		accountWmKey = ((WMAccountSpec) wmAccount).getWmKey();
        		accountWmFlag = true;
        	}
        	else ;
        else {
        	accountWmKey = ((WMAccountSpec) wmAccount).getWmKey();
        	accountWmFlag = true;
        }

		this.wmFlag = accountWmFlag;
		this.wmKey = accountWmKey;

		accountCombo.setRenderer(new AccountSpecRenderer(this));

		init(account);

		GroupWindowRegistry.getInstance().register(this);

		// pack uses the getPreferredSize override, so the window opens 300 pixels wide.
		pack();
		// Here owner is the JFrame parameter, which shadows the OptionContract field.
		setLocationRelativeTo(owner);
	}

	private void init(AccountSpec initialAccount) {
		wireListeners();
		buildLayout();
		refresh(initialAccount);
	}

	public void updateTitle() {
		final String key = Language.get("Account_Positions");
		setTitle(windowPrefix + " " + key);
	}

	private void wireListeners() {
		accountCombo.setPrototypeDisplayValue("Some Account Group");
		accountCombo.addActionListener(new AccountChoiceListener(this));

		firstButton.addActionListener(new SharesCloseListener(this));
		secondButton.addActionListener(new SharesRefreshListener(this));
	}

	/**
	 * Goes through refresh, so the list is rebuilt and the current choice is matched again by code
	 * before the summary is recomputed.
	 */
	private void reloadSelected() {
		refresh((AccountSpec)accountCombo.getSelectedItem());
	}

	private void buildLayout() {
		final JPanel rootPanel = (JPanel)getContentPane();
		rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.PAGE_AXIS));

		final GroupedFormPanel accountPanel = new GroupedFormPanel();
		accountPanel.addTagRow(DefaultLocationTag.ACCOUNT, accountCombo);

		final GroupedFormPanel calculatedPanel = new GroupedFormPanel();
		calculatedPanel.setBorder(UiUtils.createTitledBorder("Summary"));
		calculatedPanel.addLabeledRow(Language.get("Long"), longField);
		calculatedPanel.addLabeledRow(Language.get("Short"), shortField);
		calculatedPanel.addTagRow(DefaultLocationTag.TOTAL, totalField);

		final JPanel positionsPanel = new JPanel(new BorderLayout(5, 5));
		positionsPanel.setBorder(UiUtils.createTitledBorder("Positions"));

		final PinkTable positionsTable = new PinkTable(positionsModel, null);
		positionsPanel.add(new JScrollPane(positionsTable), BorderLayout.CENTER);

		positionsTable.setMinRows(5);
		positionsTable.setMaxRows(20);

		final JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// One row, any number of columns, equal cells: both buttons get the same width, refresh
		// sits left of close, and the outer FlowLayout aligns them right.
		final JPanel buttonGrid = new JPanel(new GridLayout(1, 0, 5, 5));
		buttonsPanel.add(buttonGrid);
		buttonGrid.add(secondButton);
		buttonGrid.add(firstButton);

		rootPanel.add(UiUtils.createSpacer());
		rootPanel.add(accountPanel);

		rootPanel.add(UiUtils.createSpacer());

		rootPanel.add(calculatedPanel);

	    rootPanel.add(UiUtils.createSpacer());

	    rootPanel.add(wrapCenter(positionsPanel));

	    rootPanel.add(UiUtils.createSpacer());

	    rootPanel.add(buttonsPanel);

	    rootPanel.add(UiUtils.createSpacer());
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension d = super.getPreferredSize();
		// Only the width is fixed; the height stays what the content asks for.
		d.width = 300;
		return d;
	}

	/**
	 * The positions panel fills the centre, and an empty panel plus the 5-pixel gap sits to its
	 * right.
	 */
	private JPanel wrapCenter(final JPanel content) {
		final JPanel centerPanel = new JPanel(new BorderLayout(5, 5));
		centerPanel.add(content, BorderLayout.CENTER);
		centerPanel.add(new JPanel(), BorderLayout.EAST);
		return centerPanel;
	}

	/**
	 * Order matters: the new model drops the old selection, so matching must follow loading, and
	 * refreshSummary reads whatever selection matching leaves. If nothing matches,
	 * DefaultComboBoxModel keeps its first entry, the all-accounts item, selected.
	 */
	private void refresh(AccountSpec initialAccount) {
		loadAccounts();
		selectMatching(initialAccount);
		refreshSummary();

		updateTitle();
	}

	/**
	 * A null account keeps the default selection. Otherwise it selects the first entry that has
	 * the same code or, for an advisor account, is a group, whichever comes first in the list; in
	 * batch mode it stops at once.
	 */
	private void selectMatching(AccountSpec initialAccount) {
		final boolean isBatch = ClientContext.batchMode != 0;
		if (!(initialAccount == null))
			for (int accountIndex = 0, accountCount = accountCombo.getItemCount(); accountIndex < accountCount;) {
				final AccountSpec account = (AccountSpec)accountCombo.getModel().getElementAt(accountIndex);
				if (isBatch)
					break;
				if (initialAccount.getCode().equals(account.getCode())) {
					accountCombo.setSelectedIndex(accountIndex);
					break;
				}
				else if (account.isGroup() && initialAccount.isAdvisor()) {
					accountCombo.setSelectedIndex(accountIndex);
					break;
				}
				else
					++accountIndex;
				if (isBatch)
					break;
			}
	}

	/**
	 * Recomputes the totals for the selected entry; with no selection nothing changes.
	 */
	private void refreshSummary() {
		final boolean isBatch = ClientContext.batchMode != 0;
		AccountSpec selectedAccount = (AccountSpec) accountCombo.getSelectedItem();
		if (!(selectedAccount == null))
			{
			boolean customGroupSelected = false;
			// The all-accounts entry is matched by its text. Outside batch mode with a user
			// default account set, that account is used instead; otherwise the aggregate position
			// set is read.
			if (selectedAccount.toString().equals(AccountGroup.ALL_ACCOUNTS.toString())) {
				final String defaultAccount = getApp().getUserSettings().getDefaultAccount();
				if (isBatch || defaultAccount == null)
					customGroupSelected = true;
				else
					selectedAccount = new AccountSpec(defaultAccount);
			}

			final PositionSet positionRecord = (customGroupSelected
					? getApp().getPositionManager().getAggregate()
					: getApp().getPositionManager().getAccount(selectedAccount)).getPositionSet(index, owner);
			PositionSummary summary;
			// With a key the summary starts empty for the account code and positionRecord goes
			// unused.
			if (Log.isNotEmpty(wmKey))
				summary = new PositionSummary(selectedAccount.getCode());
			else
				summary = positionRecord.getSummary();

			boolean showWmPositions = Log.isNotEmpty(wmKey);
			// Outside batch mode the account is wrapped again with the key, and the decision to
			// merge follows wmFlag.
			if (!isBatch) {
				if (showWmPositions)
					selectedAccount = new WMAccountSpec(selectedAccount.getCode(), wmKey);
				showWmPositions = wmFlag;
			}

			// managed accounts are added for model accounts, and for advisor accounts unless all accounts are shown
			final boolean needsWmAccount = isBatch
					? showWmPositions
					: showWmPositions && (customGroupSelected
						? selectedAccount.isModel()
						: (selectedAccount.isAdvisor() || selectedAccount.isModel()));

			// Adds each managed account's positions for the same index and contract to the
			// summary, under that account's code.
			if (needsWmAccount) {
				final List<String> managedAccounts = getApp().getAccountManager().getAccounts(selectedAccount.getCode());
				for (final String wmAccountCode : managedAccounts) {
					final PositionSet wmRecord = getApp().getPositionManager().getAccount(new AccountSpec(wmAccountCode)).getPositionSet(index, owner);
					summary.addAccount(wmAccountCode, wmRecord.getPositions());
					if (isBatch) {
						positionsModel.setSummaryData(summary);
						positionsModel.refresh();
						return;
					}
				}
			}

			// With no summary, all three fields show the not-available text and the table gets an
			// empty summary for the account.
			if (summary == null) {
				longField.setText(DefaultLocationTag.NOT_AVAILABLE.getText());
				shortField.setText(DefaultLocationTag.NOT_AVAILABLE.getText());
				totalField.setText(DefaultLocationTag.NOT_AVAILABLE.getText());
				positionsModel.setSummaryData(new PositionSummary(selectedAccount.getCode()));

				if (!isBatch) {
					positionsModel.refresh();
					return;
				}
				return;
			}
			// Totals are cast to int, which truncates toward zero: 150.7 shows as 150 and -3.9
			// shows as -3.
			longField.setText(String.valueOf((int)summary.getLongTotal()));
			shortField.setText(String.valueOf((int)summary.getShortTotal()));
			totalField.setText(String.valueOf((int)summary.getNetTotal()));
			positionsModel.setSummaryData(summary);
			positionsModel.refresh();
		}
	}

	/**
	 * The list is the all-accounts entry followed by one entry per group, in the order the group
	 * map's values iterate; batch mode keeps only the first group.
	 */
	private void loadAccounts() {
		final List<AccountSpec> accounts = new ArrayList<AccountSpec>();

		accounts.add(new AccountSpec(AccountGroup.ALL_ACCOUNTS.toString()));

		final List<Group> group = new ArrayList<Group>(getApp().getGroupManager().getGroups().values());
		for (final Group g : group) {
			accounts.add(new AccountSpec(g.toString()));

			if (ClientContext.batchMode != 0)
				break;
		}

		final DefaultComboBoxModel accountModel = new DefaultComboBoxModel(
			accounts.toArray());
		accountCombo.setModel(accountModel);
	}

	/**
	 * Outside batch mode an event for the current index is ignored. Otherwise the window takes the
	 * new index, title and wmFlag, and the event must be an OrderRecord for that cast. The reload
	 * then rebuilds the list, the summary and the title.
	 */
	@Override
	public void onSourceChanged(SourceChangeEvent sourceChangeEvent) {
		final boolean isBatch = ClientContext.batchMode != 0;
		if (!isBatch)
			{
			if (index == sourceChangeEvent.getSource().getIndex())
				return;

			index = sourceChangeEvent.getSource().getIndex();
			windowPrefix = sourceChangeEvent.getSource().getTitle();
			wmFlag = isPortfolioSource((OrderRecord)sourceChangeEvent);
		}

		reloadSelected();
	}

	@Override
	public Window asWindow() {
		return this;
	}

	/**
	 * Hides rows whose position is invalid (outside batch mode) or whose security type equals
	 * Contract2.CASH.
	 */
	@Override
	public boolean isVisibleRow(Instrument2 position) {
		if (ClientContext.batchMode == 0)
			{
			if (!position.isValid())
				return false;
		}

		return !Contract2.CASH.equals(position.getSecType());
	}

	@Override
	public trader.common.tag.LocationTag getWindowTag() {
		return DefaultLocationTag.ACCOUNT_POSITIONS;
	}

	/**
	 * Outside batch mode a CustomTable source answers from its page's total-account flag, a
	 * PortfolioTable source from whether the app's view type is Total_Account, and any other
	 * source gives false. In batch mode the result is whether the source is a CustomTable.
	 */
	public static boolean isPortfolioSource(OrderRecord orderRecord) {
        final boolean isBatch = ClientContext.batchMode != 0;
        final Object table = orderRecord.getSource();
        boolean result = table instanceof CustomTable;

		if (!isBatch) {
			if (result)
				return ((CustomTable)table).page().isTotalAccount();
			result = table instanceof PortfolioTable;
			if (result)
				return getApp().getViewType() == ViewType.Total_Account;
			result = false;
		}
		return result;
	}

	// access for the listener classes
	static String wmKeyOf(AccountSharesWindow window) {
		return window.wmKey;
	}

	static void refreshSummaryOf(AccountSharesWindow window) {
		window.refreshSummary();
	}

	static void reloadSelectedOf(AccountSharesWindow window) {
		window.reloadSelected();
	}

	static ClientContext app() {
		return getApp();
	}
}
