/*
 * Delivers one XML query reply to one listener. XmlQueryManager queues one task per listener
 * through the client's invokeLater. Each run parses the reply payload anew and passes the content
 * and the manager's client to onQueryResult.
 */
package trader.common.data;

import jclient.XmlQueryListener;

import jfix.XmlQueryMessage;
import jfix.XmlQueryReply;

class QueryResponseTask implements Runnable {
   final XmlQueryReply response;
   final XmlQueryListener listener;
   final XmlQueryManager manager;

   QueryResponseTask(XmlQueryManager manager, XmlQueryReply response, XmlQueryListener listener) {
      this.manager = manager;
      this.response = response;
      this.listener = listener;
   }

   public void run() {
      XmlQueryMessage result = new XmlQueryMessage(this.response.getPayload());
      this.listener.onQueryResult(result.getContent(), XmlQueryManager.clientOf(this.manager));
   }
}
