/*
 * Fetches the mutual fund family names through the client's fund family requester and hands them
 * to registered listeners. register answers at once when names are already loaded. Otherwise it
 * queues the listener and sends a request unless one is outstanding. The response reaches
 * parseAndNotify through ParserCallback: it parses the XML, appends the names, clears the
 * outstanding flag and notifies the queued listeners. The object's lock guards the names, the
 * queue and the flag.
 */
package trader.common.data;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jclient.ClientContext;
import jclient.ResponseCallback;

import jutils.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MutualFundFamilyParser {

  final private static String      NAME_TAG       = "name";
  final private static String      FAMILY_TAG     = "mutualFundFamily";
  final private static String      FAMILIES_TAG   = "mutualFundFamilies";
  final private ClientContext      client;
  /**
   * Names from every successful response are appended here, and listeners receive this same list.
   */
  final private ArrayList     families       = new ArrayList ( );
  final private HashSet       pending        = new HashSet ( );
  private ResponseCallback callback;
  private boolean          requested;
  
  public MutualFundFamilyParser (ClientContext client) {
    this.client = client;
  }
  
  public void register(FamilyListener obs){
    synchronized ( this ) {
      // An empty list counts as not loaded, even after a response that held no families, so a
      // later register requests again.
      if(families.size ( )==0){
        pending.add ( obs );
        if(callback==null) callback = new ParserCallback(this);
        // A registration made while the list is empty sends a request only if none is outstanding.
        // The single callback instance is reused.
        if(!requested){
          requested = true;
          client.getFundFamilyRequester ( ).request ( callback );
        }
        return;
      }
    }
    // Called outside the lock, with the shared list.
    obs.onFamilies(families);
  }
  private void parseAndNotify(String tag){

    try {
      ArrayList parsed = new ArrayList ( );
      // Parsing happens into a separate list before the lock is taken, so a response that fails to
      // parse leaves families and pending untouched.
      parseFamilies ( tag, parsed );
      FamilyListener[] k = null;
      synchronized ( this ) {
        families.addAll ( parsed );
        requested = false;
        // The queued listeners are copied and the queue cleared under the lock; the listeners are
        // then called after it is released.
        k = (FamilyListener[]) pending.toArray ( new FamilyListener[pending.size()] );
        pending.clear();
      }
      for ( int i = 0; i < k.length; i++ ) {
        k[i].onFamilies(families);
      }
    }
    catch ( Exception e ) {
      synchronized ( this ) {
        // Resetting the flag lets the next register send a new request; listeners already queued
        // wait for a later successful response.
        requested = false;
      }
      Log.exception(e);
    }
  }
  /*
   <mutualFundFamilies>
   <mutualFundFamily>
   <name>100DegreesFund</name>
   </mutualFundFamily>
   <mutualFundFamily>
   <name>44WallStreetFund</name>
   </mutualFundFamily>
   <mutualFundFamily>
   <name>AAAFund</name>
   </mutualFundFamily>
    </mutualFundFamilies>
   */
  static void parseFamilies ( String response, ArrayList mff ) throws ParserConfigurationException, SAXException, IOException {
    
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance ( );
    factory.setValidating ( false );
    // External general and parameter entities are turned off, and entity references are not
    // expanded.
    factory.setFeature ( "http://xml.org/sax/features/external-general-entities", false );
    factory.setFeature ( "http://xml.org/sax/features/external-parameter-entities", false );
    factory.setExpandEntityReferences ( false );
    DocumentBuilder d;

    {
      d = factory.newDocumentBuilder ( );
    }
    StringReader sr = new StringReader ( response );
    InputSource is = new InputSource ( sr );
    Document doc = d.parse ( is );
    Element e = doc.getDocumentElement ( );
    // Only children of the root element named mutualFundFamilies are searched, and within them
    // only mutualFundFamily elements.
    NodeList nodes = e.getChildNodes ( );
    for ( int i = 0; i < nodes.getLength ( ); i++ ) {
      Node n = nodes.item ( i );
      if ( FAMILIES_TAG.equals ( n.getNodeName ( ) ) ) {
        parseFamiliesNode ( n, mff );
      }
    }
  }

  private static void parseFamiliesNode ( Node families, ArrayList mff ) {
    NodeList nodes = families.getChildNodes ( );
    for ( int i = 0; i < nodes.getLength ( ); i++ ) {
      Node n = nodes.item ( i );
      if ( FAMILY_TAG.equals ( n.getNodeName ( ) ) ) {
        parseFamilyName ( n, mff );
      }
    }
  }

  private static void parseFamilyName ( Node n, ArrayList mff ) {
    NodeList nodes = n.getChildNodes ( );
    for ( int i = 0; i < nodes.getLength ( ); i++ ) {
      Node fl = nodes.item ( i );
      if ( NAME_TAG.equals ( fl.getNodeName ( ) ) ) {
        // Takes the value of the name element's first child node, so a name element holding the
        // text AAAFund adds AAAFund.
        mff.add ( fl.getChildNodes ( ).item ( 0 ).getNodeValue ( ) );
      }
    }
  }

  static void handleResponse ( MutualFundFamilyParser parser, String tag ) {
    parser.parseAndNotify ( tag );
  }
}
