/*
 * Coordinates one rebalance window: constructing it creates the frame, which registers itself back
 * through setFrame, and an account summary. Panels, hotkeys and activities are reached through the
 * frame, while settings, the account code and account services come from the shared client
 * context. Position data is built on the first getData call and then cached. Closing hides and
 * releases the frame and, on a live client, unsubscribes the summary; after clearFrame the getters
 * that go through the frame have no frame to use.
 */
package trader.rebalance;

import jalrotor.defaults.AccountSpec;
import jalrotor.summary.AccountSummary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientContext;

import jfix.SymbolHelper;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import belvalio.RebalanceContent;

import jutils.Log;

import trader.cm.AccountData;
import trader.cm.AccountGroups;
import trader.common.activity.Activities;
import trader.common.hotkey.HotkeyHandler;
import trader.rebalance.data.RebalanceConfig;
import trader.rebalance.data.RebalanceData;
import trader.rebalance.portfolio.PortfolioPanel;

public class RebalanceController {
	private RebalanceFrame frame;
	private RebalanceData rebalanceData;
	private final AccountSummary summary;

	/**
	 * Tags requested in the summary subscription that getData starts for each member account with
	 * no loaded data.
	 */
	public static final List summaryTags = new ArrayList();
	static {
		summaryTags.add("NetLiquidation");
		summaryTags.add("BuyingPower");
		summaryTags.add("Account");
	}

	public ClientContext getFacade() {
		return ClientContext.getInstance();
	}

	public RebalanceFrame getFrame() {
		return frame;
	}

	public RebalanceConfig getConfig() {
		return getFacade().getSettings().getTrader().getRebalanceConfig();
	}

	public SelectionProvider getSelection() {
		return getFrame().getSelectionContext();
	}

	public HotkeyMgr getHotkeyMgr() {
		return getConfig().getHotkeyMgr();
	}

	public HotkeyHandler getHotkeyHandler() {
		return frame.getHotkeys();
	}

	public Activities getActivities() {
		return getFrame().getActivitiesView();
	}

	public PortfolioPanel getPortfolio() {
		return getFrame().getPortfolioPanel();
	}

	public RebalanceWindowManager getWindow() {
		return getFacade().getWindowManagers().getRebalance();
	}

	public RebalanceContent getContent() {
		return (RebalanceContent) frame.provideContent();
	}

	public String getAccountCode() {
		return getFacade().getAccountCode();
	}

	public boolean isValidAccount() {
		return SymbolHelper.isValid(getAccountCode());
	}

	/**
	 * True when the account manager reports the current account code as a model account.
	 */
	public boolean hasAccountAccess() {
		return getFacade().getAccountManager().isModel(getAccountCode());
	}

	public boolean canRebalance() {
		return isValidAccount() || hasAccountAccess();
	}

	public AccountSummary getSummary() {
		return summary;
	}

	public void setFrame(RebalanceFrame frame) {
		this.frame = frame;
	}

	/**
	 * The frame constructor calls setFrame on this controller, so frame is already set while the
	 * frame is built; summary is still null during that time because it is created afterwards.
	 */
	public RebalanceController() {
		frame = new RebalanceFrame(this);
		summary = new AccountSummary();
	}

	public void closeFrame() {
		// hideAndRelease(false) saves the compact flag as false, disposes the frame and asks the
		// window manager to drop its controller.
		frame.hideAndRelease(false);
		boolean live = getFacade().isLive();
		if (live)
			summary.unsubscribe();
	}

	public void importData() {
		frame.importFile();
	}

	public void exportData() {
		frame.exportFile();
	}

	public RebalanceData getData() {
		// Built once and cached; later position changes reach it through update calls from the
		// portfolio listener, not a rebuild.
		if (rebalanceData == null) {
			rebalanceData = new RebalanceData();

			boolean isAll = Log.isEqual(getAccountCode(), "All");
			boolean isGroup = AccountGroups.isGroup(getAccountCode());
			boolean isModel = getFacade().getAccountManager().isModel(getAccountCode());
			// "All", groups and model accounts merge the positions of every member account. A
			// member without loaded data triggers a summary subscription for that member
			// account.
			if (isAll || isGroup || isModel) {
				List accounts = AccountGroups.getAccounts(getAccountCode());
				for (Iterator i = accounts.iterator(); i.hasNext();) {
					String account = (String) i.next();
					AccountData all = getFacade().getAccountService().getAccountData().get(account);
					if (all != null) {
						rebalanceData.addPositions(all.getPositions());
					} else {
						// Such a member contributes no positions to this build; only the summary
						// subscription is started.
						summary.subscribe(new AccountSpec(account,
								null), summaryTags);
					}
				}
			} else {
				// Any other account uses the positions of the default account data.
				rebalanceData
						.addPositions(getFacade().getAccountService().getAccountData().getDefault().getPositions());
			}
		}
		return rebalanceData;
	}

	public void clearFrame() {
		this.frame = null;
	}
}
