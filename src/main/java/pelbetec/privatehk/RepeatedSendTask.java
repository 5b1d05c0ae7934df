/*
 * Job that sends count time-and-sales ticks: each pass asks the owner for fresh XML built from the
 * stored symbol, size, exchange and account and a fixed 500, and sends it as a FIX message.
 */
package pelbetec.privatehk;

import jclient.ClientContext;

import jfix.FixMessage;

import obtator.jutils.Job;
import obtator.jutils.JobContext;

class RepeatedSendTask implements Job {
	private final int count;
	private final String symbol;
	private final int sz;
	private final String exchange;
	private final String account;
	private final ClientContext sink;
	private final TimeSalesTicksAction owner;
	RepeatedSendTask(TimeSalesTicksAction t, int ct, String sym, int size, String exchg,
			String acct, ClientContext s) {
		owner = t;
		sink = s;
		count = ct;
		symbol = sym;
		sz = size;
		exchange = exchg;
		account = acct;
	}
	@Override
	public void execute( JobContext age) {
		// A count of zero or less sends nothing.
		for( int i=0; i<count; i++) {
			final String xml = TimeSalesTicksAction.buildTickXml( owner, symbol, sz, exchange, account, 500);
			sink.sendMessage( new FixMessage( xml) );
		}
	}
}
