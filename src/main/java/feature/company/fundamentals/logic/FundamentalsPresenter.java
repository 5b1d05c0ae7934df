package feature.company.fundamentals.logic;

import belvalio.FundamentalsContent;

import feature.company.fundamentals.FundamentalsHolder;
import feature.company.fundamentals.FundamentalsResultListener;
import feature.company.fundamentals.FundamentalsService;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.FundamentalsValue;
import feature.company.fundamentals.types.SectionDef;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.FundamentalsKey;

import jutils.Log;

/**
 * Loads the reports of a fundamentals page: it asks the session's fundamentals service for the
 * report of the instrument's company and shows what comes back, or why nothing does, in its page.
 */
public class FundamentalsPresenter implements FundamentalsModel, FundamentalsAdapter, FundamentalsResultListener, FundamentalsKey {
	private final FundamentalsContent content;
	private final FundamentalsPage view;
	private final CompanyPanel header;
	private final FundamentalsNavigator navigator;
	/**
	 * The report types asked for since the last reset, each added just before its request;
	 * isRequested reads it.
	 */
	private final Set requested = new HashSet();
	/**
	 * Never null: load and setQuote turn null into NONE, so the header, request and getCompanyId
	 * need no null check.
	 */
	private Instrument2 instrument = Instrument2.NONE;
	private SectionDef section = (SectionDef) SectionDef.DEFAULT.value();
	/**
	 * Set when a report is asked for; cleared by its result, an error, a warning or reset.
	 */
	private boolean loading;
	private long openedAt;

	public FundamentalsPresenter(FundamentalsContent content) {
		this.content = content;
		this.header = new CompanyPanel(this);
		this.navigator = new FundamentalsNavigator(this);
		this.view = new FundamentalsPage(this, content);
	}

	public FundamentalsPage getView() {
		return view;
	}

	public FundamentalsContent getOptions() {
		return content;
	}

	/** the panel above the page that names the company shown */
	public CompanyPanel getHeader() {
		return header;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/** the contract the page shows */
	public Instrument2 getContract() {
		return instrument;
	}

	public SectionDef getSection() {
		return section;
	}

	public void setOpenedAt(long time) {
		openedAt = time;
	}

	public long getOpenedAt() {
		return openedAt;
	}

	public boolean isLoading() {
		return loading;
	}

	/** Forgets the reports asked for and the pages gone through; the page shows nothing until the next load. */
	public void reset() {
		requested.clear();
		navigator.reset();
		loading = false;
		// Empty text clears the page for the current section's type.
		show(section.getType(), "");
	}

	/**
	 * Shows the report of the instrument's company: the navigator keeps the page gone to in its history
	 * and has the report shown.
	 */
	public void load(Instrument2 instrument, SectionDef section) {
		this.instrument = instrument != null ? instrument : Instrument2.NONE;
		this.section = section;
		header.update();
		// load asks for nothing itself; the report is asked for by update, for the root key.
		navigator.setValue(FundamentalsType.ROOT, section.getType());
	}

	/**
	 * Shows the report of the section. An undefined instrument shows an empty page, one the service does
	 * not support says so; otherwise the report is asked for.
	 */
	private void request() {
		FundamentalsService service = ClientContext.getInstance().getFundamentalsService();
		if (Instrument2.isUndefined(instrument)) {
			show(section.getType(), "");
		} else if (!service.isSupported(instrument)) {
			show(section.getType(), "Fundamentals are not available for " + instrument.getSymbol());
		} else {
			loading = true;
			// Recorded before the call, so isRequested is already true if the service answers at
			// once.
			requested.add(section.getType());
			show(section.getType(), "Loading " + section.getType().getCode() + " of " + instrument.getSymbol() + " ...");
			// The presenter is both the key (its company id is the instrument's conid) and the
			// listener of the answer.
			service.requestFundamentals(this, section.getType(), this);
		}
	}

	/** Goes back to the page shown before. */
	public void back() {
		navigator.back();
	}

	public void forward() {
		navigator.forward();
	}

	public boolean hasBack() {
		return navigator.hasBack();
	}

	public boolean hasForward() {
		return navigator.hasForward();
	}

	/** Loads the report shown again; with a reset first when asked. */
	public void reload(Instrument2 instrument, boolean reset) {
		if (reset) {
			reset();
		}
		load(instrument, section);
	}

	private void show(final FundamentalsType type, final String text) {
		// Swing components are only touched on the event dispatch thread; from any other thread
		// the call is queued and runs in the order queued.
		if (SwingUtilities.isEventDispatchThread()) {
			view.show(type, text);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					view.show(type, text);
				}
			});
		}
	}

	//
	// FundamentalsResultListener: the report of the request, if it is still the one shown
	//

	public void onDataLoaded(FundamentalsKey session, FundamentalsType reportType, FundamentalsHolder dataObject) {
		// An answer for a section no longer shown is dropped, so a late reply cannot replace the
		// current page; loading then stays set.
		if (reportType != section.getType()) {
			return;
		}
		loading = false;
		String text = dataObject.textFor(reportType);
		// An empty text shows a "No ... report" line rather than a blank page.
		show(reportType, Log.isEmpty(text) ? "No " + reportType.getCode() + " report for " + instrument.getSymbol() : text);
	}

	public void onDataRefreshed(FundamentalsKey session, FundamentalsType reportType, FundamentalsHolder dataObject) {
		// A refresh is shown just like a first answer, and under the same section check.
		onDataLoaded(session, reportType, dataObject);
	}

	public void onDataError(FundamentalsKey session, FundamentalsType reportType, String message) {
		loading = false;
		show(reportType, "Error: " + message);
	}

	public void onDataWarning(FundamentalsKey session, FundamentalsType reportType, String message) {
		loading = false;
		show(reportType, message);
	}

	//
	// FundamentalsKey: the company is known by the instrument's contract id
	//

	public int getCompanyId() {
		return instrument.getConid();
	}

	//
	// FundamentalsAdapter
	//

	/** the reports the page offers: the company's and its events */
	public FundamentalsValue[] getSelections() {
		FundamentalsValue[] company = FundamentalsType.PRIMARY_PARENT.getValues();
		// One slot more than the company's reports: with three of them the array holds four, the
		// events report last.
		FundamentalsValue[] all = new FundamentalsValue[company.length + 1];
		System.arraycopy(company, 0, all, 0, company.length);
		all[company.length] = FundamentalsType.EVENTS;
		return all;
	}

	public Instrument2 getQuote() {
		return instrument;
	}

	/** The navigator goes back to a page of another instrument: the header names it. */
	public void setQuote(Instrument2 quote) {
		instrument = quote != null ? quote : Instrument2.NONE;
		header.update();
	}

	/** The page shown (the root key) is shown again: its report is asked for. */
	public void update(int keyId) {
		if (keyId == FundamentalsType.ROOT.getId()) {
			// The section is rebuilt from the navigator's root value, so a back or forward step
			// asks for the section that step holds.
			section = new SectionDef((FundamentalsType) navigator.getValue(FundamentalsType.ROOT));
			request();
		}
	}

	public boolean isRequested(FundamentalsType type) {
		return requested.contains(type);
	}
}
