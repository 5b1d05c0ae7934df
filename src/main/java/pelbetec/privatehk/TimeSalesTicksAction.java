/*
 * Simulates a Time&Sales tick history for the first open Time&Sales frame. execute takes that
 * frame's key and index and reads contract, type and a count from the command. It then schedules a
 * RepeatedSendTask on the "simulation" thread after 100 ms. buildTickXml turns these values into a
 * response string of random ticks and is reached from outside through the static bridges.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jclient.ClientContext;

import jfix.FixConstants;

import jutils.Log;

import obtator.jutils.ThreadHelper;

class TimeSalesTicksAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	TimeSalesTicksAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
	public void execute( ClientContext twsContext, Component comp) {
		// Only the first key the iterator returns is used, so with several frames open the choice
		// depends on the order of getFrameKeys.
		Iterator iterator = twsContext.getTimeAndSalesManager().getFrameKeys().iterator();
		String ecId = null;
		int index = 0;
		if (iterator.hasNext()) {
			String key = (String) iterator.next();
			ecId = key;
			index = twsContext.getTimeAndSalesManager().getFrame(key).getIndex();
		}

		if (Log.isEmpty(ecId)) {
			getTarget().println("Open Time&Sales frame first");
			return;
		}
		String command = getCommand();
		try {
			if (Log.isEmpty(command)) {
				getTarget().println("Please enter 'Contract (like \"SPY@SMART\"), type (like \"Ask\" or \"Bid\"), number of requests each containing 500 ticks (like \"100\", \"1000\" or \"5000\")'");
				return;
			}
			List fields = Log.split(command, ",", true);
			if (fields.size() < 3) {
				getTarget().println("Please enter 'Contract (like \"SPY@SMART\"), type (like \"Ask\" or \"Bid\"), number of requests each containing 500 ticks (like \"100\", \"1000\" or \"5000\")'");
				return;
			}
			String contract = (String) fields.get(0);
			String type = (String) fields.get(1);
			String limit = (String) fields.get(2);

			// A count that is not an integer throws NumberFormatException, which the catch below
			// logs, and no task is scheduled.
			final int reqLimit = Integer.parseInt(limit);

			RepeatedSendTask r = new RepeatedSendTask(this, reqLimit, ecId, index, contract, type, twsContext);

			ThreadHelper.runLater("simulation", 100L, r);
		} catch (Exception e) {
			Log.logError(e);
		}
	}

	/**
	 * Static bridge to the private builder, for the task that sends the responses.
	 */
	static String buildTickXml(TimeSalesTicksAction owner, String ecId, int index, String contract, String type, int limit) {
		return owner.buildTickXml(ecId, index, type, contract, limit);
	}

	/**
	 * Builds a FIX tick history response with the given number of random ticks.
	 */
    private String buildTickXml(final String ecId_, final int index_, final String type_, final String contract_, final int reqLimit) {
        StringBuilder sb = new StringBuilder();
        // The result starts with a tag=value pair and FixConstants.FIELD_SEPARATOR, followed by a
        // second pair whose value is the whole XML document built below.
        sb.append("35").append('=').append("W").append(FixConstants.FIELD_SEPARATOR).append("6118").append('=').append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append('\n');
        sb.append('\t').append("<ResultSetTick>").append('\n');
        // With ecId "12", type "Ask", contract "SPY@SMART" and index 0, the id reads "12;;Ask
        // SPY@SMART;;0;;true".
        sb.append('\t').append('\t').append("<id>").append(ecId_).append(";;").append(type_).append(" ").append(contract_).append(";;").append(index_).append(";;true").append("</id>").append('\n');
        sb.append('\t').append('\t').append("<eoq>").append("true").append("</eoq>").append('\n');
        sb.append('\t').append('\t').append("<data>").append(contract_).append("</data>").append('\n');
        sb.append('\t').append('\t').append("<minTick>0.01").append("</minTick>").append('\n');

        sb.append('\t').append('\t').append("<Events>").append('\n');

        long date = System.currentTimeMillis();

        // Subtracting the default zone offset makes the default-zone formatter print roughly UTC
        // wall time, and the extra 60000 ms puts the first tick one minute back.
        date = date - TimeZone.getDefault().getOffset(date) - 60000L;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss", Locale.US);
        DecimalFormat df = new DecimalFormat("0.00");

        // Zero or a negative limit leaves Events empty. Ticks are 10 ms apart and the format shows
        // whole seconds, so 500 ticks span about five seconds and many share a time.
        int i = 0, cap = reqLimit;
        // start is a random whole number from 0 to 99, and each price adds a random fraction, so
        // start 42 gives prices between 42.00 and 43.00. Sizes run from 0 to 999.
        int start = (int) (Math.random() * 100);
        while (i < cap) {
            sb.append('\t').append('\t').append('\t').append("<Tick>").append('\n');
            sb.append('\t').append('\t').append('\t').append('\t').append("<time>").append(dateFormat.format(new Long(date))).append("</time>").append('\n');
            sb.append('\t').append('\t').append('\t').append('\t').append("<price>").append(df.format(start + Math.random())).append("</price>").append('\n');
            sb.append('\t').append('\t').append('\t').append('\t').append("<size>").append((int) (Math.random() * 1000)).append("</size>").append('\n');
            sb.append('\t').append('\t').append('\t').append("</Tick>").append('\n');
            date = date + 10;
            i++;
        }

        sb.append('\t').append('\t').append("</Events>").append('\n');

        sb.append('\t').append("</ResultSetTick>").append('\n');

        return sb.toString();
    }

    /**
     * A second static bridge that keeps the private method's own argument order, with type before
     * contract, unlike buildTickXml's static form, which takes contract first.
     */
    static String access$000(TimeSalesTicksAction closure, String ecId_, int index_, String type_, String contract_, int reqLimit) {
        return closure.buildTickXml(ecId_, index_, type_, contract_, reqLimit);
    }

}
