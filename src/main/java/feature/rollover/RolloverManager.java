/*
 * Finds futures and IBEFP EFP contracts that are due to roll, asks for their next futures, then
 * moves pages and copy orders onto the new contracts. A scheduled run or rolloverAll builds
 * candidates from the contract cache, refreshes their expiry windows, keeps those within eight
 * days and shows a dialog; rolloverOrder submits one eligible contract directly. submitRollover
 * sends one security-definition request per candidate, each answered through
 * RolloverCandidate.process, which queues the refresh task once a next contract is found or an EFP
 * attempt ends. The candidates array is the state shared by these steps and is replaced at each
 * stage.
 */
package feature.rollover;

import feature.customerpanel.CopyOrders;
import feature.selector.SelectorTypes;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jclient.Cell;
import jclient.FutureSecDefRequest;
import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;
import jclient.TablePage;

import jfix.Contract2;

import ji18n.Language;

import jutils.Log;

import trader.order.CancelReason;

import obtator.jutils.DateUtils;
import obtator.jutils.thread.ThreadMonitor;

public class RolloverManager {
	private static final int DAYS_LIMIT = 8;
	private static final int BASE_FLAG = 1;
	private RolloverCandidate candidates [];
	private boolean silent;
	private boolean pending; // be not busy
	/**
	 * Decides whether reportNoFuture shows a message; it is true only for user-started rollovers.
	 */
	private boolean reportFailure;

	private final Runnable refreshTask = new CandidatesRollTask( this);
	private final Runnable dialogTask = new RolloverDialogTask( this);

	private static ClientContext getSession() { return ClientContext.instance(); }
	private boolean isPending() { return pending; }

	public static void scheduleRollover() {
		  // A scheduled rollover needs no pending request, a connection, trading enabled and
		  // futures in the session flags. When the selector check is on, it also needs the
		  // rollover selector unset or the order entry open.
		  boolean ok = !getSession().rolloverManager().isPending() &&
				  	   getSession().isConnected() &&
		  	           getSession().isTradingEnabled() &&
		  	           ( !getSession().getSettings().getTraderSettings().getFuturesSettings().isSelectorCheckEnabled() ||
		  	             !getSession().getSelector().isSelected( SelectorTypes.FUTURES_ROLLOVER) || 
		  	        	   getSession().getWorkspace().getOrderEntry().isOpen() ) &&
		  	        	   getSession().futureFlags.contains( Contract2.FUTURE); 

		  if ( !ok) {
			  return;
		  }
		  ThreadMonitor.schedule( 2000, new RolloverStartTask() );
	}

	public void submitRollover(RolloverCandidate[] chosen, boolean quiet) {
		// The chosen array replaces the candidates, so rolloverCandidates later works only on
		// these; null ends the rollover with no requests.
		candidates = chosen;
		if ( candidates == null) {
			return;
		}
		silent = quiet;

		for ( int i = 0; i < candidates.length; i++) {
			RolloverCandidate ec = candidates[i];
			FutureSecDefRequest request = createContract( ec.getContract() );
			// Each candidate is passed as the callback for its own request, so its process method
			// receives the matching answer.
			getSession().getSecDefRequester().request( request, ec);	
		}
	}

	// rollover all eligible contracts to the next future
	public void rolloverAll() {
		startRollover( true, null);
	}

	// rollover given contract (if eligible) to the next future
	public void rolloverOrder( Instrument2 inst) {
		startRollover( true, inst);
	}
	
	private void requestRollover() {
		if ( isPending() ) {
			return;
		}
		pending = true; // be busy
		startRollover( false, null);
	}

	/**
	 * A scheduled rollover (report false) is dropped while disconnected, while a
	 * user-started one continues and may report that nothing was found.
	 */
	private void startRollover( boolean report, Instrument2 inst) {
		if ( !getSession().isConnected() && !report) {
			return;
		}

		reportFailure = report;
		// Cleared first because buildCandidates leaves existing candidates alone.
		candidates = null;
		buildCandidates( inst);

		if ( candidates == null || candidates.length == 0) {
			reportNoFuture();
			return;
		}

		// A single contract skips the window check and the dialog and is handed to
		// RolloverSubmitTask through Log.runLater.
		if ( inst != null) {
			Log.runLater( new RolloverSubmitTask( this) );
			
		}
		else {
			refreshCandidates();
		}
	}

	private void reportNoFuture() {
		if ( reportFailure) {
			Log.showMessage( getSession().getMainFrame(), Language.getString( "No_Future_to_Rollover"));
		}
	}

	private void buildCandidates( Instrument2 baseInst ) {
		if ( candidates != null) {
			Log.err( "already created init rollover ECs");
			return;
		}

		List<RolloverCandidate> pairs = new ArrayList();

		// Without a base contract, every cached contract is tested with the scheduled rules, which
		// also require an expiry in the current month.
		if ( baseInst == null) {
			for ( Iterator<Instrument2> iter = getSession().getContractCache().getContracts().iterator(); iter.hasNext(); ) {
				Instrument2 inst = iter.next();
				if ( !isEligible( inst, true) ) {
					continue;
				}

				pairs.add( new RolloverCandidate( this, inst) );
			}
		}
		else {
			if ( isEligible( baseInst, false) ) {
				pairs.add( new RolloverCandidate( this, baseInst) );
			}
		}

		// no eligible contract leaves candidates null
		candidates = pairs.size() == 0
				? null
				: (RolloverCandidate[]) pairs.toArray( new RolloverCandidate[ pairs.size() ] );
	}

	private void rolloverCandidates() {
		// Runs on each refresh but proceeds only once every candidate has its failed flag set,
		// that is, after all definition answers and EFP callbacks are in.
		if ( !allCandidatesReady( BASE_FLAG) ) {
			return;
		}

		TablePage activePage = getSession().getPages().getActivePage();
		TablePage defaultPage = getSession().getPages().getDefaultPage();

		boolean foundWorkingOrder = false;

		// move each candidate to its next contract and check whether the pages hold it
		for ( int i = 0; i < candidates.length; i++) {
			RolloverCandidate ec = candidates[ i];

			if ( ec.getNextContract() == null) {
				continue;
			}

			placeRolloverOrder(ec);

			// Once one candidate is found on the active or default page, the rest are not checked;
			// silent runs never check.
			if ( silent || foundWorkingOrder) {
				continue;
			}

			foundWorkingOrder = activePage != null && activePage.contains( ec.getContract() )
					|| defaultPage != null && defaultPage.contains( ec.getContract() );
		}

		if ( silent) {
			return;
		}

		// Declining keeps every old row and order, although the contracts were already replaced in
		// the loop above.
		if ( foundWorkingOrder) {
			if ( !Log.confirm( (Component) getSession().getMainFrame(),
					Language.getString( "Delete_Order_Confirm"))) {
				return;
			}
		}

		for ( int i = 0; i < candidates.length; i++) {
			RolloverCandidate ec = candidates[i];
			if ( ec.getNextContract() == null) {
				continue;
			}
			closeRolledPosition( ec);
		}
	}

	/**
	 * In each editable page that has a row for the old contract and does not yet hold the next
	 * one, swaps in the next contract. Then, if the order entry's copy orders hold the old
	 * contract, points them at the next one.
	 */
	private synchronized void placeRolloverOrder( RolloverCandidate ec) {
		// change the rollover contract
		// change order as well
		for ( int j = 0; j < getSession().getPages().getPageCount(); j++) {
			TablePage rf = getSession().getPages().getPage( j);
			if ( !rf.isEditable() ) {
				continue;
			}
			Row row = rf.findRow( ec.getContract() );
			if ( row == null) {
				continue;
			}

			boolean containsNext = rf.contains( ec.getNextContract() );
			if ( containsNext) {
				continue;
			}
			rf.replaceContract( ec.getContract(), ec.getNextContract() );
		}

		// see if there is a copy order in order panel
		CopyOrders key = getSession().getWorkspace().getOrderEntry().getCopyOrders();
		if ( !key.hasOrderFor( RolloverCandidate.contractOf(ec) ) ) {
			return;
		}

		Instrument2 [] conts = { ec.getNextContract() };
		key.replaceContracts( conts, RolloverCandidate.contractOf(ec) );
	}

	/**
	 * For each page that is not canceled and has a row for the old contract, marks the row
	 * cancelling and cancels every cell order for that contract with reason ROLLOVER. The row is
	 * removed only if no working orders remain afterwards. Finally the old contract is dropped
	 * from the copy orders.
	 */
	private synchronized void closeRolledPosition( RolloverCandidate ec) {
		for ( int j = 0; j < getSession().getPages().getPageCount(); j++) {
			TablePage rf = getSession().getPages().getPage( j);
			if ( rf.isCanceled() ) {
				continue;
			}
			Row row = rf.findRow( ec.getContract() );
			if ( row == null) {
				continue;
			}

			List cells = rf.getCells();
			for ( int k = 0; k < cells.size(); k++) {
				Cell cell = (Cell) cells.get( k);
				if ( cell.getContract() != ec.getContract() ) {
					continue;
				}
				row.setCancelling( true);
				getSession().getOrderManager().cancelOrder( cell, CancelReason.ROLLOVER);
			}

			boolean hasOrders = row.hasWorkingOrders();
			if ( hasOrders) {
				continue;
			}

			int index = rf.indexOf( ec.getContract() );
			getSession().getPages().removeRow( rf, index, true, false);
		}
		getSession().getWorkspace().getOrderEntry().getCopyOrders().removeContract( RolloverCandidate.contractOf(ec) );
	}

	/**
	 * True when every candidate is flagged failed or the array is empty; any flag other than
	 * BASE_FLAG always gives true.
	 */
	private boolean allCandidatesReady(int flag) {
		boolean finished = true;
		for ( int i = 0; i < candidates.length; i++) {
			RolloverCandidate ec = candidates[ i];
			if ( flag == BASE_FLAG) {
				if ( ( ec.isFailed() ? 1 : 0) == 0) {
					finished = false;
					break;
				}
			}
		}
		return finished;
	}

	/**
	 * Keeps only candidates inside the expiry window; if none remain, candidates becomes null,
	 * which showRolloverDialog treats as nothing to roll.
	 */
	private void filterCandidates() {
		Vector features = new Vector();
		for ( int i = 0; i < candidates.length; i++) {
			RolloverCandidate ec = candidates[i];
			if ( !ec.isInWindow() ) {
				continue;
			}
			features.add( ec);
		}

		if ( features.size() > 0) {
			candidates = (RolloverCandidate[]) features.toArray( new RolloverCandidate[ features.size() ] );
			return;
		}
		candidates = null;
	}

	private void scheduleRefresh() {
		SwingUtilities.invokeLater(refreshTask);
	}

	/**
	 * Recomputes each window from its expiry before filtering, so the dialog lists only contracts
	 * within eight days.
	 */
	private void refreshCandidates() {
		for ( int i = 0; candidates != null && i < candidates.length; i++) {
			RolloverCandidate ec = candidates[ i];
			ec.refreshWindow();
		}
		showRolloverDialog();
	}

	private void showRolloverDialog() {
		filterCandidates();
		if ( candidates == null) {
			Log.info( "No fut candidate to rollover");
			reportNoFuture();
			return;
		}
		SwingUtilities.invokeLater(dialogTask);
	}

	// false if a page holding inst does not hold nextInst
	private boolean hasBlockingOrder( Instrument2 inst, Instrument2 nextInst) {
		for ( int j = 0; j < getSession().getPages().getPageCount(); j++) {
			TablePage rf = getSession().getPages().getPage( j);
			boolean canceled = rf.isCanceled();
			if ( canceled) {
				continue;
			}
			if ( !rf.contains( inst) ) {
				continue;
			}
			if ( rf.contains( nextInst) ) {
				continue;
			}
			return false;
		}
		// True is also returned when no page that is not canceled holds inst at all.
		return true;
	}

	private boolean isEligible( Instrument2 inst, boolean schedule) {
		// Futures are keyed by their expiry. Other contracts qualify only as EFPs on the IBEFP
		// exchange, keyed by the future leg's expiry; anything else gives null and is not
		// eligible.
		String exchKey = Contract2.FUTURE.getCode().equals( inst.getSecType() )
			? getExchangeKey( inst)
			: !inst.isEfp() || !"IBEFP".equals( inst.getExchange() )
				? null
				: getExchangeKey( inst);

		if ( exchKey == null) {
			return false;
		}

		if ( schedule) {
			// Scheduled runs take only contracts whose expiry year-month, as yyyymm, equals the
			// current month.
			if ( !String.valueOf( DateUtils.currentMonth() ).equals( exchKey.substring( 0, 6) ) ) {
				return false;
			}

			// In both modes the contract must be tracked on a page or be present in order entry.
			if ( !getSession().getPages().isTracked( inst) ) {
				if ( !getSession().getWorkspace().getOrderEntry().hasContract( inst) ) {
					return false;
				}
			}
		}
		else {
			if ( !getSession().getPages().isTracked( inst) ) {
				if ( !getSession().getWorkspace().getOrderEntry().hasContract( inst) ) {
					return false;
				}
			}
		}

		List<Instrument2> insts = !inst.isEfp()
				? getSession().getContractCache().findBySymbol( inst.getSymbol(), Contract2.FUTURE)
				: getSession().getContractCache().findEfps( inst.getSymbol() );

		// With no listings, or only one, there is nothing to compare, so the contract is eligible.
		if ( insts == null) {
			return true;
		}

		if ( insts.size() == 1) {
			return true;
		}

		for ( int i = 0; i < insts.size(); i++) {
			Instrument2 other = insts.get(i);

			if ( other.isExpired() || other.isHidden() ) {
				continue;
			}

			// Only other listings on the same exchange that are not expired or hidden are
			// compared. If, wherever this contract appears on a page, such a listing appears too,
			// or if it appears on no page, the contract is not eligible.
			if ( inst == other || !inst.getExchange().equals( other.getExchange() ) ) {
				continue;
			}

			if ( hasBlockingOrder( inst, other) ) {
				return false;
			}
		}
		return true;
	}

	private static String getExchangeKey( Instrument2 inst) {
		// check if it is an EFP contract
		return inst.isEfp()
				? inst.getEfpInfo().getFutureLeg().getExpiry()
				: inst.getExpiry();
	}

	// exchange of the contract, or of the future leg of an EFP
	private static String getSymbol( Instrument2 inst) {
		return inst.isEfp()
				? inst.getEfpInfo().getFutureLeg().getExchange()
				: inst.getExchange();
	}

	/**
	 * Asks for FUTURE definitions for the contract's symbol on the exchange from getSymbol, so an
	 * EFP asks on its future leg's exchange.
	 */
	private static FutureSecDefRequest createContract( Instrument2 inst) {
		return new FutureSecDefRequest(
				inst.getSymbol(), getSymbol( inst), Contract2.FUTURE, 0);
	}

	/**
	 * These static bridges give the package's task and callback classes access to private members.
	 */
	static void rolloverCandidatesOf( RolloverManager manager) {
		manager.rolloverCandidates();
	}

	static ClientContext getSessionAccess() {
		return getSession();
	}

	static RolloverCandidate[] getCandidates( RolloverManager manager) {
		return manager.candidates;
	}

	static void requestRolloverOf( RolloverManager manager) {
		manager.requestRollover();
	}

	static String exchangeKeyOf( Instrument2 inst) {
		return getExchangeKey( inst);
	}

	static String symbolOf( Instrument2 inst) {
		return getSymbol( inst);
	}

	static void scheduleRefreshOf( RolloverManager manager) {
		manager.scheduleRefresh();
	}
	
}
