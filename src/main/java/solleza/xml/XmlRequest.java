/*
 * Builds outgoing market-data request messages whose payload is an XML document generated from one
 * or more MarketDataRequest objects. create decides from the request type whether a body is built,
 * and buildBody serializes either the first request alone or every request wrapped in a list of
 * queries or cancellations. appendBody writes the optional subtype and the XML text as message
 * fields; the FieldReader constructor reads that XML field back.
 */
package solleza.xml;

import java.util.Arrays;

import jfix.BaseMessage;
import jfix.FieldReader;

import rallero.HmdsRequestType;
import rallero.MarketDataRequest;

import jutils.Log;

import jxmlable.XmlGenerator;

public class XmlRequest extends BaseMessage {

    private String xmlBody; // XML content of the request
    private int subType;

    public String getBody() {
        return xmlBody;
    }

    public static XmlRequest create(HmdsRequestType requestType, MarketDataRequest[] requests) {
        String xmlBody;

        // Returns null rather than a message when there is nothing to send.
        if (requests == null || requests.length == 0) {
            return null;
        }

        // XML-based requests
        if (!requestType.hasXmlBody()) {
            // Types without an XML body still produce a message, carrying a null body.
            xmlBody = null;
        } else {
            xmlBody = buildBody(requestType, requests);
        }

        return new XmlRequest(xmlBody, requestType.type(), requestType.subType());
    }

    private XmlRequest(String xmlBody, char type, int subType) {
        super(type);
        this.xmlBody = xmlBody;
        this.subType = subType;
    }

    public XmlRequest(FieldReader buf, char type, int subType) {
        // Reads back the same field that appendBody writes the XML body to.
        this(buf.getString(6118), type, subType);
    }

    @Override
    public void appendBody(StringBuffer buf) {
        // A zero subtype is left out of the message entirely.
        if (subType != 0)
            appendField(buf, 6040, subType);

        appendText(buf, 6118, xmlBody);
    }

    private static String buildBody(HmdsRequestType requestType, MarketDataRequest[] requests) {
        final MarketDataRequest firstRequest = requests[0];
        final String xmlString;

        // The wrapper is chosen by the first request's type alone and then receives every request
        // in the array.
        if (!requestType.canGroup()) {
            // Requests that cannot be grouped
            // Only the first of the requests is used
            xmlString = XmlGenerator.getXml(firstRequest, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        } else if (firstRequest instanceof Query) {
            // Requests for data
            final ListOfQueries queries = new ListOfQueries();

            queries.addAll(Arrays.asList(requests));

            xmlString = XmlGenerator.getXml(queries, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        } else if (firstRequest instanceof CancelQuery) {
            // Request canceling of data
            final ListOfCancelQueries cancelQueries = new ListOfCancelQueries();

            cancelQueries.addAll(Arrays.asList(requests));

            xmlString = XmlGenerator.getXml(cancelQueries, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        } else {
            // Request types that match no branch are reported through Log.fail and yield a null
            // body.
            Log.fail("Don't know how to transform these requests:\n" + requests, true);
            xmlString = null;
        }

        return xmlString;
    }
}
