package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import feature.mt.shared.reuters.HeadlineReport;
import feature.mt.shared.reuters.TestHeadline;

import jclient.ClientContext;

import jutils.Log;

/**
 * Hotkey action that sets one test headline from a seven-field command, or clears them all with an
 * empty command, then lists what remains.
 */
class TestHeadlineAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	TestHeadlineAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
    public void execute(  ClientContext context, Component component) {
		TestHeadline testHeadline = null;

		// An empty command leaves testHeadline null, which clears the test headlines, as the
		// closing messages show.
		if (Log.isNotEmpty(getCommand())) {
			try {
				// Seven comma-separated fields are needed. Too few throws NoSuchElementException,
				// which the catch below reports, and only the seventh token is kept as an
				// extra.
				StringTokenizer tokenizer = new StringTokenizer(getCommand(), ",");
				String headline = tokenizer.nextToken().trim();
				String date_time = tokenizer.nextToken().trim();
				String id = tokenizer.nextToken().trim();
				// A non-integer level is caught too, and it prints a message. parseBoolean
				// never throws; any text other than "true" gives false.
				int level = Integer.parseInt(tokenizer.nextToken().trim());
				boolean sobHeadline = Boolean.parseBoolean(tokenizer.nextToken().trim());
				String source = tokenizer.nextToken().trim();
				// headline, 2011-08-18 16:55:55.1, ID:001, 2, false, REUTERS, 268395
				List<String> extraTokens = new ArrayList<String>();
				// Tokens past the seventh are ignored, so the extras list always holds exactly one
				// entry.
				extraTokens.add(tokenizer.nextToken().trim());

				// Only assigned once every field has parsed, so any parse failure returns without
				// touching the simulator.
				testHeadline = new TestHeadline(headline, date_time, id, level, sobHeadline, source, extraTokens);

			} catch (NumberFormatException | NoSuchElementException e) {
				getTarget().println("Cannot parse: " + e.getMessage());
				return;
			}
		}

		// A non-null report means headlines remain and they are listed; null means the list is now
		// empty.
		HeadlineReport report = context.getServices().getNewsService().getHeadlineSimulator().setTestHeadline(testHeadline);
		if (report != null) {
			getTarget().println("Test headlines:");
			for (int i = 0; i < report.size(); i++) {
				getTarget().println("- " + report.get(i));
			}
			return;
		}

		getTarget().println("All test headlines are removed");
		// Printed after every clear, as a template for the next command.
		getTarget().println("Example of headline: TITLE, 2011-08-18 16:55:55.1, ID:001, 2, false, REUTERS, 268395");
	}
}
