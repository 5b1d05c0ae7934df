/*
 * Talks to the option exercise service over HTTPS by posting form-encoded credentials, account and
 * a one-letter action code, then reading the reply. fetchExerciseRequests parses an XML
 * ListOfExerciseRequests into a ContractQuantities, summing quantities per conid and account.
 * sendOptionRequest posts one exercise or lapse for one account and contract and turns an ERROR or
 * FAILURE reply into a message through parseResponse. submitExercises and submitLapses loop over
 * allocations and concatenate the replies, which isFailure can then inspect. In test or dev-server
 * mode the test endpoint is used, and installTrustManager first replaces the default SSL socket
 * factory.
 */
package trader.exercise.data;

import jalrotor.defaults.AccountSpec;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jclient.ClientContext;

import talrenex.AccountAllocation;
import talrenex.AllocationList;

import ji18n.Language;

import jutils.Log;

import jxmlable.ExerciseRequest;
import jxmlable.ListOfExerciseRequests;
import jxmlable.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import trader.common.Endpoints;

import obtator.jclient.login.Credentials;
import obtator.jutils.ServiceUrl;

public class OptionExerciseProxy {

    private ClientContext getClient() {
        return ClientContext.getInstance();
    }

    /**
     * Codes sent as the action form field; the same codes choose the error text sendOptionRequest
     * returns when a request throws.
     */
    private static final String ACTION_LIST_REQUESTS = "B";
    private static final String ACTION_LIST_ALL      = "C";
    private static final String ACTION_EXERCISE      = "D";
    private static final String ACTION_LAPSE         = "E";

    /**
     * The charset for URL-encoding form values comes from the file.encoding system property, or
     * UTF8 when that property is unset.
     */
    private static final String fileEncoding 
    = System.getProperty( "file.encoding", "UTF8");

    private static String 
    urlEncode( String s)
    throws UnsupportedEncodingException
    {
            return URLEncoder.encode( s, fileEncoding);
    }

    public ContractQuantities
    fetchExerciseRequests( String action, String acct)
    {
    // Fetch exercise requests. 
    ContractQuantities result = new ContractQuantities();
    try 
    {
        // This path always uses the production endpoint, unlike sendOptionRequest, which switches
        // endpoints in test mode.
        HttpsURLConnection connection = (HttpsURLConnection)Endpoints.EXERCISE.getUrl().openConnection();
        connection.setDoOutput(true);
        java.io.PrintWriter connectionout = new java.io.PrintWriter(connection.getOutputStream());
        
        Credentials loginCredentials = getClient().getLogin().getCredentials();
  
        // Only user name, password and account are URL-encoded; action is sent as given, so
        // callers pass one of the plain codes above.
        connectionout.println(
                      "username=" + urlEncode( loginCredentials.getUserName())
                + "&password=" + urlEncode( loginCredentials.getPassword())
                + "&account=" + urlEncode( acct)
                + "&action=" + action);
        
        connectionout.close();
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities of the reply
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        InputSource is = new InputSource(in);
        Document doc = db.parse(is);
        final Element element = doc.getDocumentElement();

        // The root tag decides the handling: a list fills the result, ERROR and FAILURE are only
        // logged, and any other root leaves the result empty.
        if (element.getTagName().equals("ListOfExerciseRequests")) {
            ListOfExerciseRequests listexreqs = new ListOfExerciseRequests();
            XmlParser.fill(listexreqs, element);
            for( Iterator i = listexreqs.iterator(); i.hasNext();)
            {
                ExerciseRequest req = (ExerciseRequest)i.next();

            // Keys use the decimal conid string, matching ContractQuantities.conidKey, so
            // getContractByConid finds these entries later.
            String conidkey = Integer.toString( req.m_conid);
            AccountQuantities acctQty = result.getContract( conidkey);
            if (acctQty == null)
            {
                acctQty = new AccountQuantities();
                result.putContract( conidkey, acctQty);
            }

            String acctId = req.m_acctId;
            // A fresh AccountSpec is the key, so a second request for the same account is found
            // and summed, e.g. 3 and 2 giving 5, only when AccountSpec compares equal by account
            // id.
            ExerciseQuantity acctExQty = acctQty.getQuantity( new AccountSpec( acctId));
            if (acctExQty == null) 
            {
                acctExQty = new ExerciseQuantity( req.m_quantity);
                acctQty.setQuantity( new AccountSpec( acctId), acctExQty);
            }
            else 
            {
                acctExQty.add( req.m_quantity);
            }

            }
        } else if (element.getTagName().equals("ERROR")) {
            // getFirstChild is null for an element with no text, and the resulting
            // NullPointerException is logged by the catch below.
            Log.log("ERROR: Type: " + element.getAttribute("type") +
                               ", Description: " + element.getFirstChild().getNodeValue());
        } else if(element.getTagName().equals("FAILURE")) {
            String msg = "FAILURE: Type: " + element.getAttribute("type")
                                       + ", Description: " + element.getFirstChild().getNodeValue();
            Log.log(msg);
        }
        in.close();
      } catch (Exception e) {
          // Any exception, from connecting to parsing, is only logged, and whatever was filled
          // before it, possibly nothing, is returned.
          Log.log("URL connection Error: " + e);
      }  

    return result;
    }

    /* Fetches exercise requests for the user currently logged in and 
     * for the specified acount number
     */
    public ContractQuantities
    fetchListRequests( String account)
    {
            // Restricted clients without option-exercise permission get an empty result with no
            // network call; unrestricted clients always fetch.
            if (getClient().isRestricted()) {
                if( ! getClient().getPermissions().getOptionExercise().isAllowed()) {
                    return new ContractQuantities();
                }
            }
            return fetchExerciseRequests( ACTION_LIST_REQUESTS, account);
    }

    /* Fetches all exercise requests for the given account 
     */
    public ContractQuantities
    fetchAllRequests( String acct)
    {
            return fetchExerciseRequests( ACTION_LIST_ALL, acct);
    }


    /* Submits the exercise request and returns the response 
     */
    public String 
    submitExercise( int conid, int numContracts, String acct, AccountSpec account)
    {
            // The acct string is not passed on; the request uses the AccountSpec's account id and
            // no exchange.
            return sendRequest( ACTION_EXERCISE, conid, numContracts, null, account);
    }

    /* Submits the lapse request and returns the response 
     */
    public String 
    submitLapse( int conid, int numContracts, String acct, AccountSpec account)
    {
            return sendRequest( ACTION_LAPSE, conid, numContracts, null, account);
    }

    public String
    submitExercises( int conid, AllocationList /*List<AccountAllocation>*/ ctrQtys, String exchange)
    {
    // set defalt reponse
    String response = "";
    if (ctrQtys == null) { return response; }

        for( Object o : ctrQtys)
        {
            AccountAllocation m = (AccountAllocation)o;
            // A null list gives an empty string; allocations below one contract are skipped and
            // the rest truncated, e.g. 2.9 sends 2.
            if (m.getQuantity() >= 1.0)
            {
                // Replies are joined without separators, so isFailure on the result flags the
                // whole batch if any single reply matches.
                response += sendOptionRequest( ACTION_EXERCISE, new AccountSpec( m.getAccountId())
                                                , conid, (int)m.getQuantity(), exchange);
            }
        }

    return response;
    }

    public String
    submitLapses( int conid, AllocationList /*List<AccountAllocation>*/ ctrQtys, String exchange)
    {
    // set defalt reponse
    String response = "";
    if (ctrQtys == null) { return response; }

        for( Object o : ctrQtys)
        {
            AccountAllocation m = (AccountAllocation)o;
            if (m.getQuantity() >= 1.0)
            {
                response += sendOptionRequest( ACTION_LAPSE, new AccountSpec( m.getAccountId())
                                                , conid, (int)m.getQuantity(), exchange);
            }
        }

    return response;
    }

    public String
    sendOptionRequest( String action, AccountSpec account, int conid, int qty, String exchange) {
    
    String response = "";
    PrintWriter connectionout = null;
    BufferedReader in = null;
    try
    {
        ServiceUrl url = Endpoints.EXERCISE.getUrl();
        // Either the client's test mode or the dev-server setting switches to the test endpoint
        // and changes the default SSL socket factory before this connection is opened.
        if( getClient().isTestMode() || obtator.trader.common.url.UrlSettings.instance().getConfig().useDevServer())
        {
            url = Endpoints.EXERCISE_TEST.getUrl();
            installTrustManager();
        }

        Log.debug("OptionExerciseProxy: Submitting request to URL: " + url.getAddress());
        HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
        connection.setDoOutput(true); 
            
        Credentials crds = getClient().getLogin().getCredentials();
        String params = "username=" + urlEncode(crds.getUserName())
            + "&password=" + urlEncode(crds.getPassword())
            + "&account=" + urlEncode(account.getAccountId())
            + "&action=" + action
            + "&conid=" + conid
            + "&numofcontracts=" + qty
            + "&credcheck=yes";
        if( exchange != null) { params += "&exchange=" + exchange.trim(); }

        // mask the password before the parameters are logged
        String encodedPassword = urlEncode(crds.getPassword());
        StringBuffer sb = new StringBuffer( params);
        // Replaces the first match of the encoded password with xxxxx in the logged copy only;
        // params itself is sent unchanged.
        int pos = sb.indexOf( encodedPassword);
        if( pos != -1) { sb.replace( pos, pos+encodedPassword.length(), "xxxxx"); }
        else { Log.log("Error: could not find password in " + sb); }
        Log.debug("OptionExerciseProxy: request params: " + sb.toString());

        Log.log("OptionExerciseProxy: request params: " + sb.toString());
        connectionout = new PrintWriter(connection.getOutputStream());
        connectionout.println( params);
        connectionout.close();

        in = new BufferedReader(
                            new InputStreamReader(
                                connection.getInputStream()));

        //get response in a simple string
        String line = in.readLine();              
        // Lines are trimmed and joined with no separator, so a multi-line XML reply becomes one
        // string before parsing.
        while (line != null)
        {   
            response += line.trim();        
            line = in.readLine();
        } 

        // turn an error or failure reply into a message
        if (Log.isNotEmpty( response)) { response = parseResponse( response); }
    } catch (Exception e) {
        Log.logException( e);
        // The fallback text follows the action: exercise and lapse codes get their own localized
        // message, any other code a general one.
        response = ACTION_EXERCISE.equals(action) ? Language.getText("Error_creating_options_exercise_request") 
                        : ACTION_LAPSE.equals(action) ? Language.getText("Error_creating_options_lapse_request")
                        : Language.getText("Error_creating_options_request");
    }
    finally {
        // Both streams are closed here; connectionout may already be closed after a successful
        // send, and closing it again does nothing.
        try {
        if (in != null) { in.close(); }
        if (connectionout != null) { connectionout.close(); }
        } catch(Exception e) {
        Log.log("Error closing streams - " + e);
        }
    }

    // After parsing, a reply whose root is neither ERROR nor FAILURE becomes the empty string, so
    // an empty response means some other root came back.
    Log.log("Options exercise response: " + response);
    return response;
    }


    public String
    sendRequest( String action, int conid, int qty, String exchange, AccountSpec account) {
    // Forwards with the arguments reordered to sendOptionRequest's order.
    return sendOptionRequest( action, account, conid, qty, exchange);
    }

    static String 
    parseResponse( String xmlResponse)
    {
    Log.log("received xml " + xmlResponse );

        String msg = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities of the reply
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // getBytes uses the platform default charset, so the text is encoded with it before
            // parsing.
            InputStream input = new ByteArrayInputStream(xmlResponse.getBytes());
            Document doc = db.parse(input);
            final Element element = doc.getDocumentElement();
            // Any other root leaves msg empty; a parse error yields a message starting with Error
            // in returned XML.
            if (element.getTagName().equals("ERROR")) {
                msg = "Error: Type: " + element.getAttribute("type") +
                                   ", Description: " + element.getFirstChild().getNodeValue();
            } else if(element.getTagName().equals("FAILURE")) {

                msg = "Failure: Type: " + element.getAttribute("type") 
                                    + ", Description: " + element.getFirstChild().getNodeValue();
            }
        } catch (Exception e) {
            msg = "Error in returned XML" + e.getMessage();
        }        

    return msg;
    }

    public static boolean 
    isFailure( String rsp)
    {
    // Upper-casing makes the match case-insensitive, e.g. "Error: Type: ..." from parseResponse
    // matches ERROR and counts as a failure.
    rsp = rsp.toUpperCase();
    int t1 = rsp.indexOf("FAILURE");
    boolean t2 = (t1 != -1)
             || rsp.indexOf("SUBMITTED BETWEEN") != -1
             || rsp.indexOf("ERROR") != -1;
    return t2;
    }

    private static final void
    installTrustManager()
    {
    try 
    {
        // Trust manager that accepts only certificates issued by DigiCert
        TrustManager[] trustAllCerts = new TrustManager[] { new DigiCertTrustManager() };

        // Install it as the default for HTTPS connections
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null key managers and random source make the context use default key material and
        // randomness; only the server check is replaced.
        sc.init(null, trustAllCerts, null);
        // The new factory applies to every HttpsURLConnection created afterwards in the JVM, not
        // only to this class.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }
    catch( Throwable ex)
    {
        // Any failure is only logged; the previous default factory stays in place and the request
        // still goes ahead.
        Log.logException( ex);
    }
    }
}
