/*
 * Tracks one contract being rolled to its next future. The constructor keeps the year and month of
 * its expiry, refreshWindow records whether the expiry is at most eight days away, and process,
 * called with security definitions, picks the nearest later expiry on the same exchange. For an
 * EFP, the next contract arrives later through RolloverEfpCallback; otherwise it is taken from the
 * contract cache at once. Every outcome sets the failed flag, which RolloverManager waits on for
 * all candidates. Finding a next contract or finishing EFP creation also schedules the manager's
 * refresh.
 */
package feature.rollover;

import feature.spread.EfpFactory;

import jclient.Instrument2;
import jclient.SecDefCallback;
import jclient.TradeComponent;
import jclient.ClientContext;

import jalrorio.strategy.StrategyBuilder;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

import jutils.NumberUtils;
import jutils.Log;

import obtator.jutils.DateUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

class RolloverCandidate implements SecDefCallback {
	final RolloverManager rollover;

	private Instrument2 contract;
	private Instrument2 nextContract;
	private boolean failed;
	private boolean inWindow;
	/**
	 * The first six characters of the expiry as a number, which is the year and month in yyyymm
	 * form; process accepts only definitions whose year-month is above it.
	 */
	private int baseValue;

	public Instrument2 getContract() { return contract; }

	public Instrument2 getNextContract() { return nextContract; }

	public boolean isInWindow() { return inWindow; }

	public boolean isFailed() { return failed; }

	RolloverCandidate( RolloverManager manager, Instrument2 contract) {
		rollover = manager;
		this.contract = contract;
		baseValue = NumberUtils.toInt(RolloverManager.exchangeKeyOf(contract).substring(0, 6) );
	}

	void updateWindow( int expInt) {
		// Integer.MAX_VALUE is treated as an unreadable expiry and leaves inWindow unchanged.
		if ( expInt == Integer.MAX_VALUE) {
			return;
		}

		// get number of days from now
		int dayDist = (int) ChronoUnit.DAYS.between( toDate( DateUtils.today()), toDate( expInt) );
		// Eight days or fewer puts the contract in the window, and nine does not; an expiry
		// already passed gives a negative distance and also counts as inside.
		inWindow = ( dayDist > 8 ? 0 : 1) != 0;
	}

	private static LocalDate toDate( int yyyymmdd) {
		return LocalDate.of( yyyymmdd / 10000, yyyymmdd / 100 % 100, yyyymmdd % 100);
	}

	public void refreshWindow() {
		try {
			// The whole expiry string is parsed as yyyymmdd; any exception is logged and the
			// previous inWindow value is kept.
			updateWindow( NumberUtils.toInt( RolloverManager.exchangeKeyOf(contract) ) );
		}
           catch (Exception ex) { Log.err("exception caught"); }
		
	}

	public void process(SecDefResponse response, ClientContext context, TradeComponent tradeComponent) {
		// find the next fut
		SecDefList list = response.getSecDefs();
		if ( list.size() == 0) {
			failed = true;
			Log.info( "1 can't find next fut for " + toString() );
			return;
		}
		SecDef nextDef = null;
		int gap = Integer.MAX_VALUE;
		for ( int i = 0; i < list.size(); i++) {
			SecDef def = (SecDef) list.get( i);
			if ( !def.getExchange().equals( RolloverManager.symbolOf(contract)) ) {
				Log.info( " rollover def: " + def.toString() + "  is not for the same exch: " + RolloverManager.symbolOf(contract));
				continue;
			}

			int v2 = NumberUtils.toInt(def.getExpiry().substring(0, 6) );
			if ( v2 == Integer.MAX_VALUE) {
				
				continue;
			}
			if ( v2 <= baseValue) {
				
				continue;
			}
			// The strict comparison keeps the first of equal year-months and the smallest later
			// one wins, so against a base X the later values X+3 and X+1 give X+1.
			if ( v2 < gap) {
				gap = v2;
				nextDef = def;
			}
		}
		if ( nextDef == null) {
			failed = true;
			Log.info( "2 can't find next fut for " + toString() );
			return;
		}
		if ( contract.isEfp() ) {
			// the EFP callback schedules the refresh once the contract is created
			RolloverEfpCallback callback = new RolloverEfpCallback( this);
			EfpFactory.createEfp( StrategyBuilder.DEFAULT.newRequest().withCallback( callback), "IBEFP", contract.getEfpInfo()
					.getUnderlying().getExchange(), nextDef, RolloverManager.getSessionAccess().getMainFrame() );
		}
		else {
			failed = true;
			nextContract = context.getContractCache().getOrCreate( nextDef);
			RolloverManager.scheduleRefreshOf(rollover);
		}
	}

	public String toString() {
		return this.contract.getDescription();
	}

	static Instrument2 nextContractOf( RolloverCandidate candidate) {
		return candidate.nextContract;
	}

	static Instrument2 contractOf( RolloverCandidate candidate) {
		return candidate.contract;
	}

	static Instrument2 setNextContract( RolloverCandidate candidate, Instrument2 nextContract) {
		candidate.nextContract = nextContract;
		return nextContract;
	}

	static boolean setFailed( RolloverCandidate candidate, boolean failed) {
		candidate.failed = failed;
		return failed;
	}
}
