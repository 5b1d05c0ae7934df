/*
 * Forwards the response tag text to the owning parser, which parses the fund families and notifies
 * its listeners; the client argument is not used.
 */
package trader.common.data;

import jclient.ClientContext;
import jclient.ResponseCallback;

class ParserCallback implements ResponseCallback {

  final MutualFundFamilyParser owner;

  ParserCallback ( MutualFundFamilyParser parser ) {
    owner = parser;
  }

  @Override
  public void handle ( String tag, ClientContext client ) {
    MutualFundFamilyParser.handleResponse ( owner, tag );
  }
  
}
