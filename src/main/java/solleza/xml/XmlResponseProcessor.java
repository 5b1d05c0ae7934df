/*
 * Turns incoming XML responses into QueryResponse objects and routes each to the QueryProcessor
 * registered for its series, provided the session id also matches. processMessage parses the text
 * first, through a fast path for result-set ticks or else a DOM parse switched on the root tag,
 * while processResponse takes a response already built. Ticker-id results go to the processor on
 * the calling thread; every other response is wrapped in a ResponseDispatcher and run through
 * Log.execute, which sends query errors back to dispatchError. Both entry points catch every
 * exception and only log it, with details when debug is configured.
 */
package solleza.xml;

import solleza.HmdsConfig;
import solleza.ProcessorRegistry;
import solleza.QueryProcessor;
import solleza.parser.ResultSetXmlTag;
import solleza.parser.TickResultParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jclient.ClientContext;

import jutils.DebugLog;
import jutils.ChartLogWriter;
import jutils.Log;

import jxmlable.XmlParseException;
import jxmlable.XmlParser;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlResponseProcessor {
    /**
     * Lower-cased once so it can be matched against lower-cased error text, making the check
     * case-insensitive.
     */
    private static final String NO_PERMISSION_TEXT = "No market data permission".toLowerCase();

    private final HmdsConfig config;
    private final ProcessorRegistry processors;

    /**
     * Created once in the constructor and reused for every DOM parse.
     */
    private final DocumentBuilder documentBuilder;
    private final TickResultParser parser;

    public XmlResponseProcessor(HmdsConfig config, ProcessorRegistry processors) {
        this.config = config;
        this.processors = processors;
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // External entities and DTDs are not loaded
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            documentBuilder = builderFactory.newDocumentBuilder();
            parser = new TickResultParser();
        } catch (Exception e) {
            Log.logException(e);

            // If the factory rejects any of these features, construction fails with an unchecked
            // exception after logging; rethrowing is also required because the final parser fields
            // would otherwise be left unassigned.
            throw new RuntimeException(e);
        }
    }

    // Looks for the processor associated with query id
    private QueryProcessor findProcessor(RequestId queryId) {
        QueryProcessor processor = processors
                .find(queryId.getSeriesId());
        if (processor == null) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this,
                    new Object[]{"No processor found for query", queryId.getSeriesId(), processors.keys()});
            return null;
        }
        // A processor found by series id is still rejected when its session id differs, so a
        // response carrying another session's id is not delivered.
        if (processor.getSessionId() != queryId.getSessionId()) {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this,
                    new Object[]{"Session ID differs", queryId.getSessionId(), processor
                            .getSessionId()});
            return null;
        }
        return processor;
    }

    public void processMessage(String xmlString) {
        try {
            DebugLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this,
                    new Object[]{"Processing XML", xmlString.length()});

            // parseResponse returns null for an unrecognized root tag or a failed fill; the next
            // line then throws, and the catch below logs it as an unknown response.
            QueryResponse response = parseResponse(xmlString);

            // The textual query id is parsed back into a RequestId to recover its series and
            // session ids.
            RequestId queryId = RequestId.parse(response.getQueryId());
            QueryProcessor processor = findProcessor(queryId);
            if (processor != null) {
                dispatch(queryId, response, processor);
            }
            else {
                DebugLog.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this,
                        new Object[]{"No processor found for query response", queryId});
            }
        }
        catch (Exception xmlExc) {
            // Failures are only logged and no processor is told; the message and stack trace
            // appear only when debug is enabled.
            Log.error("Error or Unknown XML Response");
            if (config.isDebug()) {
                Log.error(xmlExc.getMessage());
                xmlExc.printStackTrace();
            }
        }
    }

    public void processResponse(QueryResponse response) {
        try {
            // Same routing as processMessage, for responses that arrive already parsed.
            final RequestId queryId = RequestId.parse(response.getQueryId());
            final QueryProcessor processor = findProcessor(queryId);
            if (processor != null) {
                dispatch(queryId, response, processor);
            }
            else {
                Log.warning("queryId: " + queryId + " is ignored in HmdsXmlResponseProcessor");
            }
        }
        catch (Exception xmlExc) {
            Log.error("Error or Unknown Response");
            if (config.isDebug()) {
                Log.error(xmlExc.getMessage());
                xmlExc.printStackTrace();
            }
        }
    }

    private void dispatch(final RequestId queryId, final QueryResponse response,
            final QueryProcessor processor) {
        // Ticker-id results reach the processor before this method returns; all other responses
        // are queued through Log.execute, so their callbacks run whenever that task runs.
        if (response instanceof ResultSetTickerId) {
            // Unpack ResultSetTickerId immediately
            processor.onTickerId(queryId, (ResultSetTickerId) response);
        }
        else {
            // Other responses are handed over as a separate task
            Runnable responseTask = new ResponseDispatcher(this, response, processor, queryId);

            Log.execute(responseTask);
        }
    }

    /**
     * Chooses between two processor callbacks: handleError for a market-data permission error that
     * the processor's type supports, onError for everything else. switchLiveFrozen starts true and
     * only a supported permission error clears it, so onError is the default.
     */
    void dispatchError(RequestId queryId, QueryError error, QueryProcessor processor) {
        Log.log("QueryError " + error);

        boolean switchLiveFrozen = true;
        try {
            error.getErrorCode();

            boolean isMarketDataPermissionError = error.isPermissionError();
            // A permission error is recognized by the error's own flag or, failing that, by its
            // text containing the permission phrase in any case; for example "No Market Data
            // Permission for XYZ" lower-cases to a match.
            if (!isMarketDataPermissionError && Log.hasText(error.getText())) {
                String errorString = error.getText().toLowerCase();
                isMarketDataPermissionError = errorString.contains(NO_PERMISSION_TEXT);
            }

            if (isMarketDataPermissionError) {
                boolean isLevel1hasSnapshot = false;
                if (!ClientContext.instance().permissions().isAllowed()) {
                    if (!ClientContext.instance().isLimitedMode()) {
                        isLevel1hasSnapshot = true;
                        if (!ClientContext.instance().getSettings().marketData().isEnabled())
                            isLevel1hasSnapshot = true;
                        isLevel1hasSnapshot = processor.getType().supported();
                    }
                    else
                        isLevel1hasSnapshot = processor.getType().supported();
                }
                else
                    isLevel1hasSnapshot = processor.getType().supported();

                // Only when this holds is handleError called and the onError call below skipped.
                if (isLevel1hasSnapshot) {
                    switchLiveFrozen = false;
                    processor.handleError(queryId, error);
                }
            }
        }
        catch (Exception e) {
            // An exception thrown before switchLiveFrozen is cleared leaves it true, so the
            // processor still receives onError.
            Log.logException(e);
        }

        if (switchLiveFrozen) {
            processor.onError(queryId, error);
        }
    }

    private QueryResponse parseResponse(String xmlString) throws SAXException, XmlParseException,
            IOException {
        // Result set ticks go to the dedicated parser (a ticker id result, whose name begins alike, does not)
        if (xmlString.indexOf(ResultSetXmlTag.RESULT_SET_TICK.startTag() + " ") > 0) {
            return parser.parseTick(xmlString);
        }

        // The string is wrapped in a reader so the DOM builder parses it in memory; malformed XML
        // throws SAXException to the caller.
        Element dbElement = documentBuilder.parse(new InputSource(new BufferedReader(
                new StringReader(xmlString)))).getDocumentElement();

        QueryResponse response = null;
        // The root element's tag name picks the response type; any other root name leaves the
        // response null.
        if (dbElement.getTagName().equals("ResultSetTick")) {
            response = parseTick(dbElement);
        }
        else if (dbElement.getTagName().equals("ResultSetBar")) {
            response = parseBar(dbElement);
        }
        else if (dbElement.getTagName().equals("QueryError")) {
            response = parseError(dbElement);
        }
        else if (dbElement.getTagName().equals("ResultSetHistogram")) {
            response = parseHistogram(dbElement);
        }
        else if (dbElement.getTagName().equals("ResultSetTickerId")) {
            response = parseTickerId(dbElement);
        }

        return response;
    }

    /**
     * Each parse helper creates an empty response object and lets XmlParser.fill populate it from
     * the element; any fill failure is logged and becomes a null return instead of an exception.
     */
    private ResultSetTick parseTick(Element dbElement) {
        ResultSetTick resultSet = null;
        try {
            resultSet = new ResultSetTick();
            XmlParser.fill(resultSet, dbElement);
        }
        catch (Exception e) {
            Log.error("Unknown XML Response");
            return null;
        }
        return resultSet;
    }

    private ResultSetHistogram parseHistogram(Element dbElement) {
        ResultSetHistogram resultSet = null;
        try {
            resultSet = new ResultSetHistogram();
            XmlParser.fill(resultSet, dbElement);
        }
        catch (Exception e) {
            Log.error("Unknown XML Response");
            return null;
        }
        return resultSet;
    }

    /**
     * Ticker-id results parsed here go to dispatch, which hands them to the processor without a
     * task.
     */
    private ResultSetTickerId parseTickerId(Element dbElement) {
        ResultSetTickerId resultSet = null;
        try {
            resultSet = new ResultSetTickerId();
            XmlParser.fill(resultSet, dbElement);
        }
        catch (Exception e) {
            Log.error("Unknown XML Response");
            return null;
        }
        return resultSet;
    }

    /**
     * Bar results are parsed only by this DOM path; the fast path above serves tick results alone.
     */
    private ResultSetBar parseBar(Element dbElement) {
        ResultSetBar resultSet = null;
        try {
            resultSet = new ResultSetBar();
            XmlParser.fill(resultSet, dbElement);
        }
        catch (Exception e) {
            Log.error("Unknown XML Response");
            return null;
        }
        return resultSet;
    }

    /**
     * A parsed QueryError travels through ResponseDispatcher to dispatchError.
     */
    private QueryError parseError(Element dbElement) {
        QueryError qe = null;
        try {
            qe = new QueryError();
            XmlParser.fill(qe, dbElement);
        }
        catch (Exception e) {
            Log.error("Unknown XML Response");
            return null;
        }
        return qe;
    }
}
