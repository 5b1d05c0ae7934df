/*
 * Paced service that fetches company fundamentals and keeps one FundamentalsHolder per company id
 * in a timed cache. requestFundamentals answers straight from the cache when the cached holder
 * already has a value for the requested type. Otherwise it submits a FundamentalsRequest and
 * returns its id. Replies enter through onMessage, become a response object in createResponse, and
 * become a cached holder in parseResponse, which stores the unpacked XML through the holder's
 * handleEvent.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import solleza.xml.FundamentalsEvent;
import solleza.xml.QueryResponse;

import java.io.FileOutputStream;
import java.io.OutputStream;

import jclient.ApplicationMode;
import jclient.Instrument2;
import jclient.FundamentalsKey;

import jfix.Contract2;

import rallero.paced.PacedRequest;
import rallero.paced.PacedService;

import jutils.Log;

import jutils.thread.TimedMapCache;

import jxmlable.XmlParser;

import org.w3c.dom.Element;

public class FundamentalsService extends PacedService<FundamentalsHolder> {
	private static final int CONCURRENCY = 2;
	private static final int MAX_ENTRIES = 1000;
	/**
	 * Keyed by Integer company id and holding FundamentalsHolder values; requestFundamentals reads
	 * it and parseResponse writes it.
	 */
	private final TimedMapCache cache = new TimedMapCache();

	@Override
	protected FundamentalsHolder getDefaultValue() {
		return FundamentalsHolder.EMPTY;
	}

	public boolean isEnabled() {
		return getContext().getApplicationMode() == ApplicationMode.FINANCIAL_DATA;
	}

	public FundamentalsService() {
		super(CONCURRENCY, MAX_ENTRIES);
	}

	public String requestFundamentals(final FundamentalsKey session, final FundamentalsType sectionType, final FundamentalsResultListener resultListener) {
		String id = null;
		// A non-stock instrument gets a warning and a null id with no request sent; a session with
		// no instrument goes on to the lookup.
		if (session.getInstrument() != null && !Contract2.STOCK.getCode().equals(session.getInstrument().getSecType())) {
			resultListener.onDataWarning(session, sectionType, "Only Stocks are supported");
			return id;
		}
		final int companyId = session.getCompanyId();
		final FundamentalsHolder info = (FundamentalsHolder) cache.get(Integer.valueOf(companyId));
		// valueFor also refreshes the holder's last-access time.
		final Object data = info != null ? info.valueFor(sectionType) : null;
		final FundamentalsRequest request = new FundamentalsRequest(session.getCompanyId(), sectionType);
		final CompanyCallback callback = new CompanyCallback(session, sectionType, resultListener);
		// No holder, or no value yet for this type, means a new request whose id is returned; a
		// hit is delivered at once and the method returns null.
		if (data == null) {
			id = submit(request, callback);
		} else {
			deliver(callback, info, true);
		}
		return id;
	}

	public void onMessage(final String xmlData) {
		handle(xmlData);
	}

	public void onMessage(final String xmlData, final byte[] binaryData) {
		handle(xmlData, binaryData);
	}

	@Override
	protected FundamentalsHolder parseResponse(final PacedRequest request, final QueryResponse response, final byte[] binaryData) throws Exception {
		final FundamentalsRequest fReq = (FundamentalsRequest) request;
		final int companyId = fReq.getCompanyId();
		FundamentalsHolder holder = null;
		final FundamentalsEvent event = new FundamentalsEvent(unpack(binaryData), fReq.getSectionType());
		// The XML is dumped only when development mode, debug logging and client debug mode are
		// all on, e.g. to the data directory joined directly with "42_" plus the storage name and
		// ".xml". Write failures are only logged and parsing goes on.
		if (Log.isDevelopmentMode() && Log.isDebug() && getContext().isDebugMode()) {
			final String dataText = event.getDataText();
			if (Log.isNotEmpty(dataText)) {
				try {
					final String fileName = companyId + "_" + fReq.getSectionType().getStorageName() + ".xml";
					final OutputStream out = new FileOutputStream(getContext().getDataDir() + fileName);
					out.write(event.getDataText().getBytes());
					out.close();
				} catch (Exception exception) {
					Log.warn(exception);
				}
			}
		}
		final Integer idx = new Integer(companyId);
		holder = (FundamentalsHolder) cache.get(idx);
		if (!event.isEmpty()) {
			try {
				// EMPTY is never fed events: a fresh holder takes its place the first time data
				// arrives.
				holder = holder != null && holder != FundamentalsHolder.EMPTY ? holder : new FundamentalsHolder(companyId);
				holder.handleEvent(event);
			} catch (Exception e) {
				// Any failure while storing the event replaces the company's cached holder, and
				// its data, with EMPTY.
				holder = FundamentalsHolder.EMPTY;
			}
			cache.put(idx, holder);
		} else {
			// An empty reply also replaces any cached holder for the company with EMPTY.
			holder = FundamentalsHolder.EMPTY;
			cache.put(idx, holder);
		}
		return holder;
	}

	public boolean isSupported(final Instrument2 instrument) {
		if (instrument == null) {
			return false;
		}
		if (instrument == Instrument2.EMPTY) {
			return false;
		}
		if (Contract2.fromCode(instrument.getSecType(), false) == Contract2.NONE) {
			return false;
		}
		if (instrument.isCombo() || instrument.isSynthetic() || instrument.isRestricted()) {
			return false;
		}
		// An instrument with an underlying is judged only by that underlying, recursively, after
		// passing the checks above.
		if (instrument.hasUnderlying()) {
			return isSupported(instrument.getUnderlying());
		}
		return instrument.hasCompanyData();
	}

	@Override
	protected QueryResponse createResponse(final Element messageElement) throws Exception {
		// Fills the response fields from the message element.
		final FundamentalsResponse response = new FundamentalsResponse();
		XmlParser.fill(response, messageElement);
		return response;
	}
}
