/*
 * Static hub for Reuters news in the client. Incoming news ticks are decoded into NewsEvents and
 * routed to the news manager's dispatcher, either as single news items, as raw payloads, or as
 * batch refreshes built from an instrument's update times. Headline lists become HeadlineBatch
 * entries keyed by contract, with fetchers that later build article URLs. Requests to the news
 * servlet go out as GET URLs or form POSTs, and their host and port depend on QA settings, market
 * maker status and the URL profile. The only shared mutable state is the tick support cache with
 * its logging flags, plus the QA flag read at class load.
 */
package feature.rss.reuters;

import feature.rss.HeadlineBatch;
import feature.rss.NewsContract;
import feature.rss.NewsItem;
import feature.rss.NewsRequestHandler;
import feature.rss.NewsSet;
import feature.rss.newswire.NewsContent;
import feature.rss.newswire.NewsContractsMode;
import feature.rss.newswire.NewsPolicy;
import feature.mt.shared.AbstractRequest;
import feature.mt.shared.ClientCredentials;
import feature.mt.shared.reuters.ReutersBatch;
import feature.mt.shared.reuters.ReutersEventKey;
import feature.mt.shared.reuters.ReutersHeadline;
import feature.mt.shared.reuters.ReutersHeadlineList;
import feature.mt.shared.reuters.ReutersItem;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.zip.ZipInputStream;

import jclient.Instrument2;
import jclient.ClientContext;
import jclient.ContractDetails;

import jconnection.service.ServiceType;
import jconnection.service.RoutingKind;
import jconnection.service.ServiceRequest;

import jfix.Contract2;
import jfix.UiConstants;

import rallero.Subscription;

import jutils.DateTime;
import jutils.StringHelper;
import jutils.Log;

import trader.common.tag.Tag;

import obtator.belvalio.SettingsStore;
import obtator.jutils.HttpAddress;
import obtator.trader.common.url.UrlProfile;
import obtator.trader.common.url.UrlProfiles;

public class ReutersFeed {
	private static final String QA_ENVIRONMENT = "qa";
	private static final String QA_MIDDLE_TIER_ENVIRONMENT = "qa_middle_tier";
	
	/**
	 * Service looked up on the connection to decide tick support; see hasTickSupport.
	 */
	public static final ServiceRequest NEWS_SERVICE = new ServiceRequest("NEWS", Contract2.SEC_TYPE,"*", RoutingKind.ROUTE);
	/**
	 * Together with lastTickSupport, this makes hasTickSupport log only its first result and any
	 * later change of it.
	 */
	private static boolean tickSupportLogged = false;
	private static boolean lastTickSupport = false;
	/**
	 * Fallback time for headlines whose date is missing or cannot be parsed: one millisecond after
	 * the epoch.
	 */
	private static final Date EPOCH_DATE = new Date(1);

	private static final String PROD_HOST = "news-gateway.example";
	private static final int    PROD_PORT = 443;
	private static final int    ALT_PORT = 8443;
	private static final String TEST_HOST = "news-dev.example";
	private static final int    QA_PORT = 9443;
	private static final String QA_HOST = "news-qa.example";

	public static final int MAX_RETRIES = 5;

	/**
	 * Size in bytes of the event count and of the tag that comes before each later event in a wide
	 * news message.
	 */
	private static final long INT_BYTES = 4;

	/**
	 * Read once when the class loads, so getHost and getPort do not see later changes to the
	 * settings store.
	 */
	private static boolean qaConfigured = isQaConfigured();
	
	/**
	 * Stays null until the market data service is available, and a null value makes hasTickSupport
	 * check again on its next call.
	 */
	private static Boolean tickSupportCache;


	public static String getHost() {
		boolean isDualBuild = isRealtimeAllowed();
		// QA comes first: a QA setup gives QA_HOST; otherwise a realtime-allowed session gives
		// TEST_HOST and every other session gets PROD_HOST.
		return qaConfigured ? QA_HOST : isDualBuild ? TEST_HOST : PROD_HOST;
	}

	public static int getPort() {
		boolean isDualBuild = isRealtimeAllowed();
		// The port also follows qaConfigured first and is QA_PORT in both branches; without QA it
		// is ALT_PORT when realtime is allowed, else PROD_PORT. For example, a market maker
		// without QA gets TEST_HOST on ALT_PORT.
		return isDualBuild ? (qaConfigured ? QA_PORT : ALT_PORT) : (qaConfigured ? QA_PORT : PROD_PORT);
	}

	/** The news servlet; the "endpoint.news" setting points it elsewhere, such as at this machine. */
	public static String getServletUrl() {
		return System.getProperty("endpoint.news", getBaseUrl() + "/reuters_jsp/ClientServlet");
	}

	private static String getBaseUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append("https://");
		sb.append(getHost());
		sb.append(":").append(getPort());
		return sb.toString();
	}

	private static ClientContext getClientContext() {
		return ClientContext.getInstance();
	}

	/**
	 * Builds one ReutersItem per contract and skips contracts with the EXCHANGE policy. Each item
	 * carries the code, the last update time formatted with the headline date format (null when
	 * none is recorded), and the policy prefix.
	 */
	public static ReutersBatch toSharedItems(UpdateTimes contracts, NewsContract[] _names) {
		ReutersBatch res = new ReutersBatch();

		for (int i = 0; i < _names.length; i++) {
			NewsContract name = _names[i];
			if ( name.getPolicy() != NewsPolicy.EXCHANGE )
				res.add(new ReutersItem(_names[i].getCode(), formatTimestamp( contracts, name), name.getPolicy().getPrefix()));
		}
		return res;
	}

	/**
	 * True for market maker sessions and for the test, development and staging URL profiles.
	 */
	public static boolean isRealtimeAllowed() {
		
		UrlProfile profile = UrlProfiles.getInstance().getCurrent();
		boolean isMarketMaker = getClientContext().isMarketMaker();
		if (!isMarketMaker && profile != UrlProfile.TEST && profile != UrlProfile.DEV
				&& profile != UrlProfile.STAGING) {
			return false;
		}
		return true;
	}

	/** 
	 * Reads the settings store to detect if the QA middle tier is used.
	 * Default: false
	 * @return true if the QA middle tier environment is required
	 */
	public static boolean isQaConfigured() {
		boolean qa = false;
		// Outside internal builds the settings file is never read, and the answer stays false.
		if ( Log.isInternalBuild() ) {
			SettingsStore ss = new SettingsStore();
			ss.load( SettingsStore.getDefaultFile() );
			qa = ss.getBoolean( QA_ENVIRONMENT, QA_MIDDLE_TIER_ENVIRONMENT, false );
		}
		return qa;
	}

	public static ReutersBatch getSharedItems(UpdateTimes contracts ) {
		// The contract keys of the update-time map become the array that toSharedItems walks.
		return toSharedItems(contracts, 
				(NewsContract[]) contracts.keys().toArray(new NewsContract[contracts.keys().size()]));
	}

	private static String formatTimestamp(UpdateTimes contracts, NewsContract name) {
		Date ts = contracts.get(name);
		return ts != null ? ReutersHeadline.DATE_FORMAT.format(ts) : null;
	}

	private static NewsContract findContract(int prefix, NewsPolicy p) {
		return getClientContext().getNewsManager().getSubscriptions().tagFactory().getOrCreateEntry(prefix, p);
	}
	
	/**
	 * Turns one headline into a NewsItem, or returns null for a temporary item whose expiry has
	 * already passed.
	 */
	private static NewsItem buildHeadline(ReutersHeadline model, ClientCredentials credentials) {
		Date receivedAt = parseHeadlineDate(model);

		// Alerts get an "Alert: " prefix and, like headlines without an article, an empty body;
		// every other body is an article URL from convertBody.
		NewsItem news = new NewsItem(model.getId(),
				(model.isAlert() ? "Alert: " : "") + model.getHeadline(),
				"Tags: " + Log.join(model.getTags()),
				model.isAlert() || !model.hasArticle() ? "" : convertBody(model.getId(), credentials), receivedAt,
				toMillis(receivedAt), resolveHeadlineId(model),
				getClientContext().getNewsManager().getPermissions().getProvider(model.getProviderCode()));
		// The fetcher is set unless all three hold: temporary, has an expiry, and expired. Only
		// that case returns null, which collectHeadlines treats as expired.
		if ( !news.isTemporary() || !news.hasExpiry() || !feature.rss.NewsUtil.isExpired(news) )
			news.setFetcher( new HeadlineRequest(model, credentials ) );
		else
			return null;
		return news;
	}

	
	/**
	 * A missing date falls back to the current time.
	 */
	public static long toMillis(Date receivedAt) {
		return receivedAt != null ? receivedAt.getTime() : DateTime.currentTimeMillis();
	}

	/**
	 * Builds the article URL for an id from a request keyed by that id and the credentials; any
	 * failure comes back as an empty string through getArticleUrl.
	 */
	public static String convertBody(String articleId, ClientCredentials credentials) {
		AbstractRequest request = ReutersEventKey.create(articleId, credentials);
		return getArticleUrl(request);
	}

	public static boolean hasTickSupport() {
		// The lookup runs only once market data is available; until then the cache stays null and
		// the result is false.
		if ( tickSupportCache == null ) {
			if ( getClientContext().getConnection().isServiceAvailable( ServiceType.MARKET_DATA ) )
				tickSupportCache = getClientContext().getConnection().findService( NEWS_SERVICE ) != null;
		}
		boolean res = tickSupportCache != null ? tickSupportCache : false;
		// Logs on the first call and whenever the result differs from the one before.
		if ( !tickSupportLogged || lastTickSupport != res ) {
			Log.info( "Reuters Tick Support: " + res );
			tickSupportLogged = true;
		}
		lastTickSupport = res;
		return res;
	}

	
	private static Date parseHeadlineDate(ReutersHeadline model) {
		// Concatenation turns the date into text; a null date becomes "null", which is not empty
		// and so goes to the parser.
		String dateStr = "" + model.getDate();
		Date time;
		if (Log.isNotEmpty(dateStr)) {
			try {
				time = ReutersHeadline.DATE_FORMAT.parse(dateStr);
			} catch (Exception e) {
				Log.warn("Cannot parse date from " + model + ": "
						+ e.getClass().getName() + " " + e.getMessage());
				// A bad date does not drop the headline; the headline is dated at EPOCH_DATE
				// instead.
				time = EPOCH_DATE;
			}
		} else {
			time = EPOCH_DATE;
		}
		return time;
	}

	/**
	 * Numeric ids are used only for providers that NewsUtil marks as numeric and only for
	 * non-empty ids; every other headline maps to 0.
	 */
	private static int resolveHeadlineId(ReutersHeadline model) {
		String id = model.getId();
		if (feature.rss.NewsUtil.hasNumericIds(model.getProviderCode()) && Log.isNotEmpty(id)) {
			return feature.rss.NewsUtil.toNumericId(id);
		}
		return 0;
	}

	public static String getArticleUrl(AbstractRequest request) {
		String res;
		try {
			// Requests an unzipped URL with the article command. Errors are logged and swallowed,
			// so callers get an empty string.
			res = buildRequestUrl("article", request, false).toString();
		} catch (Exception e) {
			Log.logException(e);
			res = "";
		}
		return res;
	}


	/**
	 * Builds a HeadlineBatch from a headline list. Headlines that are not acceptable are logged
	 * and skipped, and expired temporary ones are dropped. Each remaining headline is filed under
	 * every contract whose tag is among the requested items.
	 */
	public static HeadlineBatch collectHeadlines(ReutersBatch items, ReutersHeadlineList model,
			ClientCredentials credentials) {
		HeadlineBatch result = new HeadlineBatch();
		for (int i = 0; i < model.size(); i++) {
			ReutersHeadline h = model.get(i);
			if ( NewsItem.isAcceptable(h)) {
				NewsItem news = buildHeadline(h, credentials);
				if (news != null) {
					// A headline with two matching tags is put twice, once per contract. Tags not
					// in items are skipped before parsing, so only requested codes reach
					// Integer.parseInt.
					for ( String reutCode : h.getTags() ) {
						if (!items.contains(reutCode))
							continue;
						int prefix = Integer.parseInt(reutCode);
						// The contract comes from the tag number and the news item's policy,
						// through the shared tag factory.
						NewsContract contract = findContract(prefix, news.getPolicy() );
						result.put( contract, news );
					}
				}
				else if ( getClientContext().getLogSettings().isNewsDebug() )
					Log.warn("Expired temporary headilne is ignored: " + h);
			} else
				Log.info("Headline has been ignored: " + h);
		}

		return result;
	}

	/**
	 * Builds a GET URL with cmd, url_key, fingerprint, query, an optional zip=true, and then
	 * version, each value URL-encoded as UTF-8. For example:
	 * ...ClientServlet?cmd=article&url_key=...&fingerprint=...&query=...&version=...
	 */
	public static URL buildRequestUrl(String cmd,
			AbstractRequest request, boolean zipped)
					throws MalformedURLException, UnsupportedEncodingException {
		
		StringBuilder url = new StringBuilder();
		url.append( getServletUrl() );
		url.append( "?" );
		url.append("cmd");
		url.append( "=" );
		url.append(cmd);
		url.append( "&" );
		url.append( "url_key");
		url.append( "=" );
		url.append(URLEncoder.encode(request.getSource().getUrlKey(), "UTF-8"));
		url.append( "&" );
		url.append( "fingerprint");
		url.append( "=" );
		url.append(URLEncoder.encode(request.getSource().getFingerprint(), "UTF-8"));
		url.append( "&" );
		url.append( "query");
		url.append( "=" );
		url.append(URLEncoder.encode(request.getValue(), "UTF-8"));
		if (zipped)
			url.append("&zip=true");
		url.append( "&" );
		url.append( "version");
		url.append( "=" );
		url.append(URLEncoder.encode(UiConstants.VERSION, "UTF-8"));
		URL res = new URL( url.toString() );
		return res;
	}

	/**
	 * Posts the same parameters as buildRequestUrl and loads the reply as Properties. When the
	 * credentials lack a fingerprint, no request is sent and an error_code entry is returned
	 * instead.
	 */
	public static Properties fetchProperties(String cmd,
			AbstractRequest request, boolean zipped) throws IOException {
		Properties result = new Properties();

		if (Log.isEmpty(request.getSource().getFingerprint())) {
			if (Log.isNotEmpty(request.getSource().getUrlKey())) {
				// With an empty fingerprint, a non-empty url key is itself reported as the error
				// code.
				result.put("error_code", request.getSource().getUrlKey());
				return result;
			}

			if (Log.isEmpty(request.getSource().getUrlKey())) {
				result.put("error_code",
						"Null UrlKey");
				return result;
			}
		}

		// Values are encoded here because postForm appends them as given.
		HashMap params = new HashMap();
		params.put("cmd", cmd);
		params.put("url_key",
				URLEncoder.encode(request.getSource().getUrlKey(), "UTF-8"));
		params.put("fingerprint",
				URLEncoder.encode(request.getSource().getFingerprint(), "UTF-8"));
		params.put("query",
				URLEncoder.encode(request.getValue(), "UTF-8"));
		params.put("version",
				URLEncoder.encode(UiConstants.VERSION, "UTF-8"));
		if (zipped)
			params.put("zip", "true");
		InputStream is = postForm(new HttpAddress( getServletUrl()), params);
		try {
		// A zipped reply is read from its first entry only.
		if (zipped) {
			ZipInputStream zis = new ZipInputStream(is);
			is = zis;
			zis.getNextEntry();
		}

		try {
			// A failed load is logged, and whatever was read so far is returned.
			result.load(is);
		} catch (Exception e) {
			Log.info("Properties:" + is);
		}
		} finally {
			// Closing in finally releases the stream even when unzipping or loading fails.
			is.close();
		}

		return result;
	} 

	/**
	 * Entry point for a single news tick: it logs the raw bytes when debugging, decodes one
	 * NewsEvent and routes it.
	 */
	public static void onNewsReceived(byte[] eventEncoded, Instrument2 rec) {
		logRawBytes("News Entry Received", rec, eventEncoded);
		DataInputStream dataIn = new DataInputStream(
				new ByteArrayInputStream(eventEncoded));
		NewsEvent e = new NewsEvent(dataIn);
		processNewsEntry(rec, e);
	}

	/**
	 * Routes one decoded event for an instrument. An empty event refreshes all of the instrument's
	 * contracts, tick types from 7 up go to the dispatcher as a raw payload, and every other event
	 * becomes a one-item NewsSet under the contract's key.
	 */
	private static void processNewsEntry(Instrument2 rec, NewsEvent evt) {
		if ( getClientContext().getLogSettings().isNewsDebug() ) {
			Log.info(
					StringHelper.concat(new String[] {"Received News Tick for EC - ", rec
		.getName(), ": ",
		(evt.isEmpty() ? "empty" : StringHelper.concat(new String[] { evt.getId() + " "
							+ evt.getPolicy().getName() })) }));
		}
		
		ContractDetails in = rec.getDetails();
		ReutersBatch news;
		NewsContract key;
		// the news contract uses the provider's contract id when there is one
		if ( !evt.isEmpty() ) {
			// For example, a provider contract id of 0 and a contract id of 1234 give item 1234.
			int itemNo = rec.getProviderContractId() != 0 ? rec.getProviderContractId() : rec.getContractId();
			
			// the session's tag of the contract and provider: the one its subscribers hold
			key = getClientContext().getNewsManager().getSubscriptions().tagFactory().getOrCreateEntry(itemNo,
					evt.getPolicy());
		} else {
			// An empty event carries no item, so the instrument's update times are sent as a batch
			// for every contract instead.
			news = getSharedItems(in.getUpdateTimes());
			getClientContext().getNewsManager().getDispatcher().getBatchHandler().handle(news);
			return;
		}
		
		if ( getClientContext().getLogSettings().isNewsTrace() ) {
			Log.warn("Read news for " + key);
		}

		// These tick types skip NewsItem handling and key-based dispatch; the payload is passed on
		// with the false flag.
		if (evt.getTickType() >= 7 ) {
			getClientContext().getNewsManager().getDispatcher().handleEvent(rec,
					evt.getPayload(), false);
			return;
		}

		NewsItem news_1 = evt.getNewsItem();
		if (news_1 != null)
			news_1.setFetcher( new NewsAuthTask(news_1));
		else {
			// A null item is treated as expired temporary news and dropped.
			if ( getClientContext().getLogSettings().isNewsDebug() )
				Log.warn("Expired temporary news for " + key
						+ " is ignored: " + evt.getId());
			return;
		}
		NewsSet items = new NewsSet(news_1);
		getClientContext().getNewsManager().getDispatcher().dispatchSet(key,
				items);
	}

	/**
	 * Handles a message of several events: a leading 4-byte count, then the events, with a 4-byte
	 * tag before each event after the first. For a count of 2 the layout is: count, event 1, tag,
	 * event 2.
	 */
	public static void onWideNewsReceived(byte[] eventEncoded,
			Instrument2 rec) {
		logRawBytes("Wide News Received", rec, eventEncoded);
		DataInputStream in = new DataInputStream(
				new ByteArrayInputStream(eventEncoded));
		try {
			// A message shorter than four bytes is read as a single event from its start, while a
			// count of 0 means one event follows the count.
			int eventsCnt = eventEncoded.length >= INT_BYTES ? in.readInt() : 0;
			if (eventsCnt == 0)
				processNewsEntry(rec, new NewsEvent(in));
			else {
				for (int i = 0; i < eventsCnt; i++) {
					if (i > 0) { //ignore event tag Skip 4 byte int
						// The skip happens only between events, so the first event starts right
						// after the count.
						in.skip(INT_BYTES);
					}
					processNewsEntry(rec, new NewsEvent(in));
				}
			}
		} catch (IOException e) {
			// A read error stops the loop; events already handled stay dispatched.
			Log.logException(e);
		}
	}

	public static void requestHistoricNews( NewsRequestHandler server,
			ReutersSupplier historyLoader,
			NewsContract[] contracts) {
		// Queues a request only when the permissions allow history; otherwise nothing happens. The
		// same array serves as the key source and as the contracts to load.
		if (getClientContext().getNewsManager().getPermissions().isHistoryAllowed() ) {
			HistoricNewsRequest request = new HistoricNewsRequest( contracts,
					"historic", historyLoader, contracts );
			server.addRequest(request);
		}
	}

	/**
	 * Sends params as a form POST and returns the response stream, which the caller must close.
	 * Values are appended as given, so callers encode them, and the HashMap's iteration order
	 * decides the parameter order.
	 */
	public static InputStream postForm( HttpAddress address, HashMap params) throws IOException {
		URLConnection connection = address.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type",
		"application/x-www-form-urlencoded");
		// Development mode adds a one-hour read timeout (3,600,000 ms); otherwise only the connect
		// timeout is set, and reads may wait without limit.
		if ( Log.isDevelopmentMode() ) {
			connection.setReadTimeout( 3600 * 1000 );
			connection.setConnectTimeout( 3600 * 1000 );
		}
		else
			connection.setConnectTimeout( 3600 * 1000 );

		StringBuffer query = new StringBuffer();
		for (Iterator it = params.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (query.length() != 0)
				query.append("&");
			query.append(key);
			query.append("=");
			query.append((String) params.get(key));
		}
		DataOutputStream output = new DataOutputStream(
				connection.getOutputStream());
		output.writeBytes(query.toString());
		// The body is written and closed before getInputStream, which sends the request and waits
		// for the reply.
		output.flush();
		output.close();

		InputStream inputStream = connection.getInputStream();
		return inputStream;
	}

	
	/**
	 * Collects the prefixes of enabled and available policies. A filtered NewsContent subscription
	 * keeps only prefixes found among its lines; any other subscription, or none, keeps them all.
	 */
	public static HashSet getSubscribedContracts( Subscription subscription ) {
		HashSet res = new HashSet();
		NewsContent temp = subscription instanceof NewsContent ? (NewsContent)subscription : null;

		for (NewsPolicy entry : ClientContext.getInstance().getNewsManager().getPermissions().getPolicies() ) {
			if (entry.isEnabled() && entry.isAvailable()) {
				if (temp == null || temp.getMode() != NewsContractsMode.FILTERED
						|| temp.getLines().contains(entry.getPrefix()))
					res.add(entry.getPrefix());
			}
		}
		return res;
	}

	private static void logRawBytes(String msgName,
			Instrument2 rec, byte[] eventEncoded) {
		// Runs only with news debug on, and prints each byte as a signed decimal, for example [12
		// -3 0].
		if ( getClientContext().getLogSettings().isNewsDebug() ) {
			Log.info(StringHelper.concat(new String[] { msgName, " for EC: ", rec.getName() }));
			StringBuilder ipAddress = new StringBuilder();
			ipAddress.append("byte array: [");
			for (int i = 0; i < eventEncoded.length; i++) {
				if (i != 0)
					ipAddress.append(" ");
				ipAddress.append(eventEncoded[i]);
			}
			ipAddress.append("]");
			Log.info(ipAddress.toString());
		}
	}
	
	/**
	 * Gives NewsAuthTask package access to the client context.
	 */
	static ClientContext getContextAccessor() {
		return getClientContext();
	}
	
	static String getContractDescription( NewsContract[] contracts ) {
		// One contract gives the news tag text and its code; any other count, zero included, gives
		// the tag, the count and the companies tag.
		if (contracts.length == 1) 
			return StringHelper.concat(new String[] { Tag.NEWS.getText(), " ", contracts[0].getCode() });
		return StringHelper.concatObjects(new Object[] { Tag.NEWS.getText(),
				" ",
				contracts.length,
				" ",
				Tag.COMPANIES });
	}
	
	/**
	 * The key joins code-prefix pairs with | and appends the type, for example A-p|B-q|historic;
	 * an empty array gives |historic.
	 */
	static String getContractKey( NewsContract[] contracts, String type ) {
		StringBuilder name = new StringBuilder();
		for (NewsContract contract : contracts) {
			if (name.length() != 0)
				name.append("|");
			name.append(contract.getCode() + "-" + contract.getPolicy().getPrefix());
		}
		name.append("|");
		name.append(type);
		return name.toString();
	}
	
}
