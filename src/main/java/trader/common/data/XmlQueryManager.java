/*
 * Sends XML queries over the client connection and routes each reply to every listener waiting on
 * the same query text. Two maps link the sending and receiving paths: requestIds maps a request id
 * to its query text, and pendingQueries maps that text to its listener list. sendXmlQuery fills
 * both maps. onQueryResponse removes both entries and queues one QueryResponseTask per listener
 * through the client's invokeLater. Both methods are synchronized, so the maps change under one
 * lock.
 */
package trader.common.data;

import portfolio.core.AsyncQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientContext;
import jclient.XmlQueryListener;

import jfix.Contract2;
import jfix.Encoder;
import jfix.XmlQueryMessage;
import jfix.XmlQueryReply;

import jutils.Log;

import obtator.jutils.ContextDump;
import obtator.jutils.DumpHelper;

public class XmlQueryManager {
   private static final String SUB_MSG_TYPE = "SubMsgXMLQuery";
   private static final String ASYNC_TYPE = "Async";
   private static final String DIV_PREFIX = "div ";
   private static final String INC_SPEC_PREFIX = "incSpec ";
   public static final String ACCOUNT_PREFIX = "416904 ";
   private static final String CONTRACT_DETAILS_FORMAT = "84 all mcoc=%s tcth=y tccc=y";
   private static final String FUND_QUERY = "1024 mff";
   private static final String MID_QUERY_PREFIX = "6 all mid=";
   /**
    * Request id to query text; an entry lasts from sending until its reply arrives.
    */
   private Map requestIds;
   /**
    * Query text to the listeners waiting for it. Keying by text is what lets identical queries
    * share one request.
    */
   private Map pendingQueries;

   private ClientContext getClient() {
      return ClientContext.getInstance();
   }

   public XmlQueryManager() {
      this.requestIds = new HashMap();
      this.pendingQueries = new HashMap();
   }

   public void queryDiv(String symbol, XmlQueryListener listener) {
      this.sendQueryWithType("div " + symbol, listener, 27);
   }

   /**
    * Example: depthLevels 5 with a non-default contract gives "div incSpec 5"; with
    * Contract2.DEFAULT it gives "div 5".
    */
   public void queryIncSpec(int depthLevels, Contract2 contract, XmlQueryListener listener) {
      StringBuilder query = new StringBuilder();
      String command = "div ";
      if(!TableTransferHandler.mode) {
         query = query.append(command);
         command = contract == Contract2.DEFAULT?"":"incSpec ";
      }

      query.append(command).append(depthLevels);
      this.sendQueryWithType(query.toString(), listener, 27);
   }

   /**
    * The AsyncQuery is its own listener and supplies its own row limit, and the message type is
    * Async instead of SubMsgXMLQuery.
    */
   public void queryAsync(AsyncQuery command) {
      this.dispatchQuery("Async", command.getQuery(), command, command.getMaxRows());
   }

   public void queryMff(XmlQueryListener listener) {
      this.sendQuery("1024 mff", listener);
   }

   public void queryMid(String symbol, XmlQueryListener listener) {
      this.sendQuery("6 all mid=" + symbol, listener);
   }

   private void sendQuery(String query, XmlQueryListener listener) {
      this.sendQueryWithType(query, listener, 28);
   }

   private void sendQueryWithType(String queryType, XmlQueryListener listener, int maxRows) {
      this.dispatchQuery("SubMsgXMLQuery", queryType, listener, maxRows);
   }

   private void dispatchQuery(String messageType, String queryType, XmlQueryListener listener, int maxRows) {
      // Every public query passes through here with a query limit of 0 and no flurry id.
      this.sendXmlQuery(messageType, queryType, 0, (String)null, listener, maxRows);
   }

   // a listener for a query that is still pending joins it instead of sending it again
   private synchronized void sendXmlQuery(String messageType, String queryType, int queryLimit, String flurryId, XmlQueryListener listener, int maxRows) {
      boolean mode = TableTransferHandler.mode;
      String reqId = Encoder.encode(messageType);
      List listeners = (List)this.pendingQueries.get(queryType);
      List existing = listeners;
      XmlQueryListener target;
      register: {
         send: {
            if(!mode) {
               if(existing != null) {
                  target = listener;
                  if(mode) {
                     break register;
                  }

                  // A null listener does not join. It falls through, records a new request id and
                  // sends the query again, keeping the existing list.
                  if(target != null) {
                     break send;
                  }
               }

               this.requestIds.put(reqId, queryType);
            }

            // A list is created only for query text that has none, so a resend keeps the listeners
            // already waiting.
            if(existing == null || mode) {
               listeners = new ArrayList();
               this.pendingQueries.put(queryType, listeners);
            }
            if(!mode) {
               // LockingCallback listeners have their frame locked before the query goes out.
               if(listener instanceof LockingCallback) {
                  ((LockingCallback)listener).lockFrame();
               }

               Log.info("XML  Sending query" + "   reqId=" + reqId + "  query=" + queryType + " xmlQueryParamPair=" + flurryId);
            }

            XmlQueryMessage query = new XmlQueryMessage(reqId, queryType, maxRows, queryLimit, flurryId);
            this.getClient().getConnection().send(query);
         }

         target = listener;
      }

      // Null listeners are not stored, so onQueryResponse can call every listener in the list.
      if(target != null) {
         listeners.add(listener);
      }

   }

   /**
    * Field 320 of the reply carries the request id. When the same text was sent twice, the first
    * reply takes the whole listener list, and a later reply finds none and notifies no one.
    */
   public synchronized void onQueryResponse(XmlQueryReply response) {
      String reqId = response.getField(320);
      Log.info("XML  Received query response" + "  reqId=" + reqId);
      String xmlQuery = (String)this.requestIds.remove(reqId);
      List listeners = (List)this.pendingQueries.remove(xmlQuery);
      if(listeners != null) {
         for(int i = 0; i < listeners.size(); ++i) {
            XmlQueryListener listener = (XmlQueryListener)listeners.get(i);
            // Each listener gets its own QueryResponseTask, handed to the client's invokeLater.
            this.getClient().invokeLater(new QueryResponseTask(this, response, listener));
            if(TableTransferHandler.mode) {
               return;
            }
         }
      }

   }

   public void attachDump(ContextDump contextDump) {
      DumpHelper.dump(this.pendingQueries, "ReqIdToXMLQueryProcessor", contextDump);
   }

   /**
    * Gives QueryResponseTask access to the private client lookup.
    */
   static ClientContext clientOf(XmlQueryManager manager) {
      return manager.getClient();
   }
}
